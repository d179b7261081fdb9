package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base requestSmsCode for one number. Name, delay and tag go unchanged
 * to BackgroundExecutor.Task.
 */
class ModifyPhoneTaskOne extends BackgroundExecutor.Task {
    final ModifyPhoneActivity_ activity;

    final String arg;

    ModifyPhoneTaskOne(ModifyPhoneActivity_ modifyPhoneActivity, String name, int delay, String tag, String arg) {
        super(name, delay, tag);
        this.activity = modifyPhoneActivity;
        this.arg = arg;
    }

    @Override
    public void execute() {
        try {
            ModifyPhoneActivity_.callSuperRequestSmsCode(activity, arg);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
