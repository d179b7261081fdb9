package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base checkPhoneRegistered for one number. Name, delay and tag go unchanged to
 * BackgroundExecutor.Task.
 */
class ModifyPhoneTaskTwo extends BackgroundExecutor.Task {
    final ModifyPhoneActivity_ activity;
    final String arg;
    ModifyPhoneTaskTwo(ModifyPhoneActivity_ modifyPhoneActivity, String name, int delay, String tag, String arg) {
        super(name, delay, tag);
        this.activity = modifyPhoneActivity;
        this.arg = arg;
    }

    @Override
    public void execute() {
        try {
            ModifyPhoneActivity_.callSuperCheckPhoneRegistered(activity, arg);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
