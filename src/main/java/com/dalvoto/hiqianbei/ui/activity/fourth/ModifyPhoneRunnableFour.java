package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base watchPhoneInput. Each run adds one more watcher to the field.
 */
class ModifyPhoneRunnableFour implements Runnable{
    final ModifyPhoneActivity_ activity;

    ModifyPhoneRunnableFour(ModifyPhoneActivity_ modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void run() {
        ModifyPhoneActivity_.callSuperWatchPhoneInput(activity);
    }
}
