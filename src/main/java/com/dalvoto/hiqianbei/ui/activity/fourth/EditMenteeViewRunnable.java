package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Holds a view so the base delayViewSlideInUp(view) can run later as a posted Runnable.
 */
class EditMenteeViewRunnable implements Runnable {
    final EditMenteeDataActivity_ activity;
    final View view;

    EditMenteeViewRunnable(EditMenteeDataActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        EditMenteeDataActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
