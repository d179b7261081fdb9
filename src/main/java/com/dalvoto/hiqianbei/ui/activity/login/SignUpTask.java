/*
 * Executor task holding a phone, a password and a verification code; when run, it passes them with
 * the activity to LoginActivity_.callSuperVerifyRegisterCode.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class SignUpTask extends BackgroundExecutor.Task {

    final LoginActivity_ activity;

    final String phone;

    final String password;

    final String code;

    SignUpTask(LoginActivity_ activity, String id, int delay, String serial, String phone, String password, String code) {
        super(id, delay, serial);
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    public void execute() {
        try {
            // The argument order phone, password, code must match the bridge; a Throwable from it
            // goes to the default uncaught exception handler instead of escaping the executor.
            LoginActivity_.callSuperVerifyRegisterCode(activity, phone, password, code);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
