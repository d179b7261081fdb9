package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Holds a view so the base delayViewSlideInUp(view) can run later as a posted Runnable.
 */
class AboutUsViewRunnable implements Runnable {
    final AboutUsActivity_ activity;
    final View view;

    AboutUsViewRunnable(AboutUsActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        AboutUsActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
