/*
 * A BackgroundExecutor task that calls loadMore on the activity under the given id, delay and
 * serial key; any throwable goes to the default uncaught exception handler.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

class NotificationBackgroundTask extends BackgroundExecutor.Task {
    final NotificationActivity_ activity;

    NotificationBackgroundTask(NotificationActivity_ activity, String taskId, int delay, String serial) {
        super(taskId, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            activity.loadMore();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
