package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base submitPasswordChange; the fields are read when this runs, not when it is built.
 */
class ModifyPwdRunnableTwo implements Runnable {
    final ModifyPwdActivity_ activity;

    ModifyPwdRunnableTwo(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void run() {
        ModifyPwdActivity_.callSuperSubmitPasswordChange(activity);
    }
}
