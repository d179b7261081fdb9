package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base logout, which ends the session and releases every manager.
 */
class ModifyPwdRunnableThree implements Runnable {
    final ModifyPwdActivity_ activity;

    ModifyPwdRunnableThree(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void run() {
        ModifyPwdActivity_.callSuperLogout(activity);
    }
}
