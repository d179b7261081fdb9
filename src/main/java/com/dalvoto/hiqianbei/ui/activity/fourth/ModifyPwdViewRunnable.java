package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runs the base delayViewSlideInUp on the captured view when this runs.
 */
class ModifyPwdViewRunnable implements Runnable{
    final ModifyPwdActivity_ activity;
    final View view;

    ModifyPwdViewRunnable(ModifyPwdActivity_ modifyPwdActivity, View view) {
        this.activity = modifyPwdActivity;
        this.view = view;
    }

    @Override
    public void run() {
        ModifyPwdActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
