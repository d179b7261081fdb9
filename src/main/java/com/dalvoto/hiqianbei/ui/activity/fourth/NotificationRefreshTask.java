/*
 * A BackgroundExecutor task that runs refresh on the activity under the given id, delay and serial
 * key, passing any throwable to the default uncaught exception handler.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

class NotificationRefreshTask extends BackgroundExecutor.Task {
    final NotificationActivity_ activity;

    NotificationRefreshTask(NotificationActivity_ activity, String taskId, int delay, String serial) {
        super(taskId, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.refresh();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
