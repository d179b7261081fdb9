package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base loadCurrentPhone; the number is read when this runs, not when it is built.
 */
class ModifyPhoneRunnableThree implements Runnable{
    final ModifyPhoneActivity_ activity;

    ModifyPhoneRunnableThree(ModifyPhoneActivity_ modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void run() {
        ModifyPhoneActivity_.callSuperLoadCurrentPhone(activity);
    }
}
