package com.dalvoto.hiqianbei.ui.activity.third;

import java.util.Date;

/**
 * Background task that hands the captured date and forceSave flag to callSuperUpdateOrderTime.
 */
class DelayedDurationTask extends org.androidannotations.api.BackgroundExecutor.Task {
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
    public void execute() {
        try {
            ChatActivity_.callSuperUpdateOrderTime(activity, date, forceSave);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler rather than out of execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
