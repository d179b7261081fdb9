package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Defers the base delayViewSlideInUp(view) on the held activity until this runs.
 */
class EditAvatarRunnable1 implements Runnable {
    final EditAvatarActivity_ activity;
    final View view;

    EditAvatarRunnable1(EditAvatarActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        EditAvatarActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
