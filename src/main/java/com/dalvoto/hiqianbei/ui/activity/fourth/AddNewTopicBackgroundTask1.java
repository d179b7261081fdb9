package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Executor task that runs the base createTopic; id, delay and serial go to the base Task.
 */
class AddNewTopicBackgroundTask1 extends BackgroundExecutor.Task {
    final AddNewTopicActivity_ activity;

    AddNewTopicBackgroundTask1(AddNewTopicActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            AddNewTopicActivity_.callSuperCreateTopic(activity);
        } catch (Throwable e) {
            // Any Throwable goes to the default uncaught-exception handler instead of leaving
            // execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
