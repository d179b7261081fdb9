/*
 * Background executor task that calls LoginResetFirstActivity_.accessVerifyCaptcha with the stored
 * phone. Any throwable is handed to the default uncaught-exception handler for the current thread
 * rather than escaping execute().
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetFirstBackgroundTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final LoginResetFirstActivity_ activity;
    final String phone;

    ResetFirstBackgroundTask(LoginResetFirstActivity_ activity, String name, int serial, String requestId, String phone) {
        super(name, serial, requestId);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void execute() {
        try {
            LoginResetFirstActivity_.accessVerifyCaptcha(activity, phone);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
