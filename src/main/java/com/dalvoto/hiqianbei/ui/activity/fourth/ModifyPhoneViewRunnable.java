package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runs the activity's setupView on the captured view when this runs.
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
        activity.setupView(view);
    }
}
