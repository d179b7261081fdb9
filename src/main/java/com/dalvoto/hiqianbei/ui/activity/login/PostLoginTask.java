/*
 * Executor task that, when run, calls LoginActivity_.callSuperStartCountdown on the captured
 * activity and forwards any Throwable to the default uncaught exception handler.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class PostLoginTask extends BackgroundExecutor.Task {

    final LoginActivity_ activity;

    /**
     * Only the activity is stored, because the countdown needs no other input.
     */
    PostLoginTask(LoginActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperStartCountdown(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
