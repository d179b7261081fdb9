package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base clearDataAndLogout. Name, delay and tag go unchanged to
 * BackgroundExecutor.Task.
 */
class ModifyPwdTaskOne extends BackgroundExecutor.Task {
    final ModifyPwdActivity_ activity;

    ModifyPwdTaskOne(ModifyPwdActivity_ modifyPwdActivity, String name, int delay, String tag) {
        super(name, delay, tag);
        this.activity = modifyPwdActivity;
    }

    @Override
    public void execute() {
        try {
            ModifyPwdActivity_.callSuperClearDataAndLogout(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
