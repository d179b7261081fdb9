/*
 * Background executor task that calls LoginResetSecondActivity_.accessResetPassword with the value
 * stored in phone. Any throwable is handed to the default uncaught-exception handler for the
 * current thread rather than escaping execute().
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondBackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final LoginResetSecondActivity_ activity;
    final String phone;

    ResetSecondBackgroundTask(LoginResetSecondActivity_ activity, String name, int serial, String requestId, String phone) {
        super(name, serial, requestId);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void execute() {
        try {
            LoginResetSecondActivity_.accessResetPassword(activity, phone);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
