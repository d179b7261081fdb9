package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runs the base delayViewSlideInUp on the captured view when this runs.
 */
class ModifyPhoneViewRunnable implements Runnable{
    final ModifyPhoneActivity_ activity;
    final View view;

    ModifyPhoneViewRunnable(ModifyPhoneActivity_ modifyPhoneActivity, View view) {
        this.activity = modifyPhoneActivity;
        this.view = view;
    }

    @Override
    public void run() {
        ModifyPhoneActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
