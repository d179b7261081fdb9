package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base hideLoading on the held activity until this runs.
 */
class ModifyPwdRunnableOne implements Runnable{
    final ModifyPwdActivity_ activity;

    ModifyPwdRunnableOne(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void run() {
        ModifyPwdActivity_.callSuperHideLoading(activity);
    }
}
