package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers submitPasswordChange; the fields are read when this runs, not when it is built.
 */
class ModifyPwdRunnableFour implements Runnable {
    final ModifyPwdActivity_ activity;

    ModifyPwdRunnableFour(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void run() {
        activity.submitPasswordChange();
    }
}
