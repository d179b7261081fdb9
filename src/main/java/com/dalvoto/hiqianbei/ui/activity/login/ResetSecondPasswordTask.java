/*
 * Background executor task that calls LoginResetSecondActivity_.accessLoginWithPassword with the
 * stored password. Any throwable is handed to the default uncaught-exception handler for the
 * current thread rather than escaping execute().
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondPasswordTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final LoginResetSecondActivity_ activity;
    final String password;

    ResetSecondPasswordTask(LoginResetSecondActivity_ activity, String name, int serial, String requestId, String password) {
        super(name, serial, requestId);
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void execute() {
        try {
            LoginResetSecondActivity_.accessLoginWithPassword(activity, password);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
