package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Wraps the base delayViewSlideInUp for the held view so it can be posted later.
 */
class CollegeViewRunnable implements Runnable {
    final EditCollegeActivity_ activity;
    final View view;

    CollegeViewRunnable(EditCollegeActivity_ activity, View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        EditCollegeActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
