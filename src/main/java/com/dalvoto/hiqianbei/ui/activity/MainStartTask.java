package com.dalvoto.hiqianbei.ui.activity;

/**
 * Defers start() with the given queue name, priority and interrupt key.
 */
final class MainStartTask extends org.a.b.a_2.a_3 {

    final MainActivity_ activity;

    MainStartTask(MainActivity_ activity, String queueName, int priority, String interruptKey) {
        super(queueName, priority, interruptKey);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            activity.start();
        } catch (Throwable throwable) {
            // Failures go to the default uncaught handler instead of propagating.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
