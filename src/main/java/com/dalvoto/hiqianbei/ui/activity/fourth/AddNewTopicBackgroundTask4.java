package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the base updateTopic; id, delay and serial go to the base Task.
 */
class AddNewTopicBackgroundTask4 extends BackgroundExecutor.Task {
    final AddNewTopicActivity_ activity;

    AddNewTopicBackgroundTask4(AddNewTopicActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            AddNewTopicActivity_.callSuperUpdateTopic(activity);
        } catch (Throwable e) {
            // Any Throwable goes to the default uncaught-exception handler instead of leaving
            // execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
