package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base submitPhone; the input is read when this runs, not when it is built.
 */
class ModifyPhoneRunnableTwo implements Runnable {
    final ModifyPhoneActivity_ activity;

    ModifyPhoneRunnableTwo(ModifyPhoneActivity_ modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void run() {
        ModifyPhoneActivity_.callSuperSubmitPhone(activity);
    }
}
