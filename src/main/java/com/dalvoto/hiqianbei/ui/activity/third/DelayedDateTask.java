package com.dalvoto.hiqianbei.ui.activity.third;

import java.util.Date;

/**
 * Background task that hands the captured date to access$1600.
 */
class DelayedDateTask extends org.a.b.a_2.a_3 {
    final ChatActivity_ activity;
    final Date date;

    DelayedDateTask(ChatActivity_ activity, String s, int i, String s1, Date date) {
        super(s, i, s1);
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void a() {
        try {
            ChatActivity_.access$1600(activity, date);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler rather than out of a().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
