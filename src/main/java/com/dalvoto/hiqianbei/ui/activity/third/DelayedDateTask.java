package com.dalvoto.hiqianbei.ui.activity.third;

import java.util.Date;

/**
 * Background task that hands the captured date to callSuperSetClock.
 */
class DelayedDateTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final Date date;

    DelayedDateTask(ChatActivity_ activity, String s, int i, String s1, Date date) {
        super(s, i, s1);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void execute() {
        try {
            ChatActivity_.callSuperSetClock(activity, date);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler rather than out of execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
