/*
 * Background executor task that, when run, calls LoginActivity_.callSuperNavigateAfterLogin on the
 * activity given at construction and passes any Throwable to the default uncaught exception
 * handler of the current thread.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class CountdownTask extends BackgroundExecutor.Task {

    final LoginActivity_ activity;

    CountdownTask(LoginActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperNavigateAfterLogin(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
