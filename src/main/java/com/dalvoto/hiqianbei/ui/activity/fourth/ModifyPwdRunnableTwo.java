package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers logout, which ends the session and releases every manager.
 */
class ModifyPwdRunnableTwo implements Runnable {
    final ModifyPwdActivity_ activity;

    ModifyPwdRunnableTwo(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void run() {
        activity.logout();
    }
}
