/*
 * Background executor task. When run, it calls superOnRelogin on the held activity and sends
 * anything thrown to the thread's default uncaught-exception handler.
 */
package com.dalvoto.hiqianbei.ui.activity;

/**
 * Defers superOnRelogin() with the given queue name, priority and interrupt key.
 */
final class MainStartTask extends org.androidannotations.api.BackgroundExecutor.Task {

    final MainActivity_ activity;

    MainStartTask(MainActivity_ activity, String queueName, int priority, String interruptKey) {
        super(queueName, priority, interruptKey);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Even Errors are caught here, so execute() never throws.
        try {
            activity.superOnRelogin();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
