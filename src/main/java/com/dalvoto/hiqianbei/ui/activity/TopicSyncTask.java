/*
 * Puts the remove-favourite step of TopicActivity_ on the androidannotations background executor,
 * capturing just the activity it acts on.
 */
package com.dalvoto.hiqianbei.ui.activity;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that calls TopicActivity_.callSuperRemoveFavourite. Its constructor arguments
 * pass unchanged to BackgroundExecutor.Task.
 */
class TopicSyncTask extends BackgroundExecutor.Task {
    final TopicActivity_ activity;

    TopicSyncTask(TopicActivity_ activity_, String s, int i, String s1) {
        super(s, i, s1);
        activity = activity_;
    }

    @Override
    public void execute() {
        try {
            TopicActivity_.callSuperRemoveFavourite(activity);
        }
        catch (Throwable throwable) {
            // A Throwable from the removal is passed to the default uncaught-exception handler
            // instead of escaping execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
