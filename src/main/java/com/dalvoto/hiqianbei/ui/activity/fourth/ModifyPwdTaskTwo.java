package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base updatePassword. Name, delay and tag go unchanged to
 * BackgroundExecutor.Task.
 */
class ModifyPwdTaskTwo extends BackgroundExecutor.Task {
    final ModifyPwdActivity_ activity;

    ModifyPwdTaskTwo(ModifyPwdActivity_ modifyPwdActivity, String name, int delay, String tag) {
        super(name, delay, tag);
        this.activity = modifyPwdActivity;
    }

    @Override
    public void execute() {
        try {
            ModifyPwdActivity_.callSuperUpdatePassword(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
