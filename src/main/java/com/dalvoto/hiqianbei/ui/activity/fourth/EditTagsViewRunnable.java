package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Holds a view so the base delayViewSlideInUp(view) can run later as a posted Runnable.
 */
class EditTagsViewRunnable implements Runnable {
    final EditTagsActivity_ activity;
    final View view;

    EditTagsViewRunnable(EditTagsActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        EditTagsActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
