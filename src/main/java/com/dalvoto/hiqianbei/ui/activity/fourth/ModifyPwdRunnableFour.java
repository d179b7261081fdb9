package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base watchInputs. Each run adds one more watcher to each field.
 */
class ModifyPwdRunnableFour implements Runnable {
    final ModifyPwdActivity_ activity;

    ModifyPwdRunnableFour(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void run() {
        ModifyPwdActivity_.callSuperWatchInputs(activity);
    }
}
