package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base loadMentor. Any throwable is handed to the default uncaught
 * exception handler rather than dropped by the executor.
 */
class TopicLoadMoreTask extends BackgroundExecutor.Task {

    final MyTopicActivity_ activity;

    TopicLoadMoreTask(MyTopicActivity_ activity, java.lang.String name, int flag, java.lang.String sharedGroupName) {
        super(name, flag, sharedGroupName);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            MyTopicActivity_.callSuperLoadMentor(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
