/*
 * Captures an activity and a view so that run can later call
 * BaseActivity_.callSuperDelayViewSlideInUp on them; the view is held until then.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

class DelayedViewRunnable implements Runnable {
    final BaseActivity_ activity;
    final View view;

    DelayedViewRunnable(BaseActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        BaseActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
