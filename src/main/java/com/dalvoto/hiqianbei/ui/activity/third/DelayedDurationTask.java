package com.dalvoto.hiqianbei.ui.activity.third;

import java.util.Date;

/**
 * Background task that hands the captured date and forceSave flag to access$1700.
 */
class DelayedDurationTask extends org.a.b.a_2.a_3 {
    final ChatActivity_ activity;
    final Date date;
    final boolean forceSave;

    DelayedDurationTask(ChatActivity_ activity, String s, int i, String s1, Date date, boolean flag) {
        super(s, i, s1);
        this.activity = activity;
        this.date = date;
        this.forceSave = flag;
    }

    @Override
    public void a() {
        try {
            ChatActivity_.access$1700(activity, date, forceSave);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler rather than out of a().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
