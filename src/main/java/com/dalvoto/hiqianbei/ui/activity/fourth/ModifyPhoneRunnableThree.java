package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers watchPhoneInput. Each run adds one more watcher to the field.
 */
class ModifyPhoneRunnableThree implements Runnable{
    final ModifyPhoneActivity_ activity;

    ModifyPhoneRunnableThree(ModifyPhoneActivity_ modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void run() {
        activity.watchPhoneInput();
    }
}
