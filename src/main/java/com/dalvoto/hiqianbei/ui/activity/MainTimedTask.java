package com.dalvoto.hiqianbei.ui.activity;

/**
 * Defers superOnTabBadgeChange(index) with the given queue name, priority and interrupt key.
 */
final class MainTimedTask extends org.androidannotations.api.BackgroundExecutor.Task {

    final MainActivity_ activity;

    final int index;

    MainTimedTask(MainActivity_ activity, String queueName, int priority, String interruptKey,
                  int index) {
        super(queueName, priority, interruptKey);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void execute() {
        try {
            activity.superOnTabBadgeChange(index);
        } catch (Throwable throwable) {
            // Failures go to the default uncaught handler instead of propagating out of execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
