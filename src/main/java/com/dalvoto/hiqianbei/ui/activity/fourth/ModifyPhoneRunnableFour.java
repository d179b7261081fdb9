package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers submitPhone; the input is read when this runs, not when it is built.
 */
class ModifyPhoneRunnableFour implements Runnable{
    final ModifyPhoneActivity_ activity;

    ModifyPhoneRunnableFour(ModifyPhoneActivity_ modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void run() {
        activity.submitPhone();
    }
}
