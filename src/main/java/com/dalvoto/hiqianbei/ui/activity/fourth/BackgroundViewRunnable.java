package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Wraps the base delayViewSlideInUp for the held view so it can be posted as a Runnable.
 */
class BackgroundViewRunnable implements Runnable {
    final EditBackgroundActivity_ activity;
    final View view;

    BackgroundViewRunnable(EditBackgroundActivity_ activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        EditBackgroundActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
