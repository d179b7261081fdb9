package com.dalvoto.hiqianbei.ui.activity;

/**
 * Defers load() with the given queue name, priority and interrupt key.
 */
final class MainLoadTask extends org.a.b.a_2.a_3 {

    final MainActivity_ activity;

    MainLoadTask(MainActivity_ activity, String queueName, int priority, String interruptKey) {
        super(queueName, priority, interruptKey);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            activity.load();
        } catch (Throwable throwable) {
            // Failures go to the default uncaught handler instead of propagating.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
