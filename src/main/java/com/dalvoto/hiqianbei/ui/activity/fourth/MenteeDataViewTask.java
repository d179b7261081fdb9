package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Holds the activity and view so delayViewSlideInUp can run later.
 */
class MenteeDataViewTask implements Runnable {

    final MenteeDataActivity_ activity;
    final View view;

    MenteeDataViewTask(MenteeDataActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.delayViewSlideInUp(view);
    }
}
