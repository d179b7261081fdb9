package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * When run, passes the captured view to the base delayViewSlideInUp.
 */
class FocusViewRunnable implements Runnable {

    final MyFocusActivity_ activity;
    final View view;

    FocusViewRunnable(MyFocusActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        MyFocusActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
