package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base onPasswordChanged, which starts clearing data and logging out.
 */
class ModifyPwdRunnableFive implements Runnable {
    final ModifyPwdActivity_ activity;

    ModifyPwdRunnableFive(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void run() {
        ModifyPwdActivity_.callSuperOnPasswordChanged(activity);
    }
}
