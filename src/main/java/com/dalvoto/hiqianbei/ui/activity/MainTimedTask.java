package com.dalvoto.hiqianbei.ui.activity;

/**
 * Defers timed(index) with the given queue name, priority and interrupt key.
 */
final class MainTimedTask extends org.a.b.a_2.a_3 {

    final MainActivity_ activity;

    final int index;

    MainTimedTask(MainActivity_ activity, String queueName, int priority, String interruptKey,
                  int index) {
        super(queueName, priority, interruptKey);
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void a() {
        try {
            activity.timed(index);
        } catch (Throwable throwable) {
            // Failures go to the default uncaught handler instead of propagating out of a().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
