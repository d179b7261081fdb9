package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers loadCurrentPhone; the number is read when this runs, not when it is built.
 */
class ModifyPhoneRunnableTwo implements Runnable {
    final ModifyPhoneActivity_ activity;

    ModifyPhoneRunnableTwo(ModifyPhoneActivity_ modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void run() {
        activity.loadCurrentPhone();
    }
}
