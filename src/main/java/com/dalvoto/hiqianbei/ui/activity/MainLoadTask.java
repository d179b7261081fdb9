/*
 * Background executor task. When run, it calls superCheckPendingOrder on the held activity and
 * sends any failure to the default uncaught-exception handler.
 */
package com.dalvoto.hiqianbei.ui.activity;

/**
 * Defers superCheckPendingOrder() with the given queue name, priority and interrupt key.
 */
final class MainLoadTask extends org.androidannotations.api.BackgroundExecutor.Task {

    final MainActivity_ activity;

    MainLoadTask(MainActivity_ activity, String queueName, int priority, String interruptKey) {
        super(queueName, priority, interruptKey);
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The catch covers Errors as well as Exceptions, and nothing thrown here leaves execute().
        try {
            activity.superCheckPendingOrder();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
