package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base hideLoading on the held activity until this runs.
 */
class ModifyPhoneRunnableOne implements Runnable {
    final ModifyPhoneActivity_ activity;

    ModifyPhoneRunnableOne(ModifyPhoneActivity_ modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void run() {
        ModifyPhoneActivity_.callSuperHideLoading(activity);
    }
}
