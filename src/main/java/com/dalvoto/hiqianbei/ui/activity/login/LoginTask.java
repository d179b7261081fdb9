/*
 * Executor task that carries one phone and password pair and, when run, passes them with the
 * activity to LoginActivity_.callSuperLoginWithPassword.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class LoginTask extends BackgroundExecutor.Task {

    final LoginActivity_ activity;

    final String phone;

    final String password;

    /**
     * id, delay and serial go unchanged to BackgroundExecutor.Task, which uses them to name, delay
     * and serialize the task.
     */
    LoginTask(LoginActivity_ activity, String id, int delay, String serial, String phone, String password) {
        super(id, delay, serial);
        this.activity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperLoginWithPassword(activity, phone, password);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
