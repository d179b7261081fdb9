package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Defers the base delayViewSlideInUp(view) on the held activity until this runs.
 */
class BecomeMentorRunnable4 implements Runnable {
    final BecomeMentorActivity_ activity;
    final View view;

    BecomeMentorRunnable4(BecomeMentorActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        BecomeMentorActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
