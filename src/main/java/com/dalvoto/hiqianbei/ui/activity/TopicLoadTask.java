/*
 * Lets the add-favourite step of TopicActivity_ run later on the androidannotations background
 * executor, holding only the activity.
 */
package com.dalvoto.hiqianbei.ui.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls TopicActivity_.callSuperAddFavourite. Its constructor arguments pass
 * unchanged to BackgroundExecutor.Task.
 */
class TopicLoadTask extends BackgroundExecutor.Task {
    final TopicActivity_ activity;

    TopicLoadTask(TopicActivity_ activity_, String s, int i, String s1) {
        super(s, i, s1);
        activity = activity_;
    }

    @Override
    public void execute() {
        try {
            TopicActivity_.callSuperAddFavourite(activity);
        }
        catch (Throwable throwable) {
            // Failures, Errors included, are forwarded to the default uncaught-exception handler
            // rather than returned to the executor.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
