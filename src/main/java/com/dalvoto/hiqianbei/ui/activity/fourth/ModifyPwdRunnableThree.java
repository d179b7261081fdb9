package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers watchInputs. Each run adds one more watcher to each field.
 */
class ModifyPwdRunnableThree implements Runnable {
    final ModifyPwdActivity_ activity;

    ModifyPwdRunnableThree(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void run() {
        activity.watchInputs();
    }
}
