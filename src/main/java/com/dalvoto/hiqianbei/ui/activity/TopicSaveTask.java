/*
 * Queues the favourite check for one topic of TopicActivity_ on the androidannotations background
 * executor; the topic is fixed when the task is built, not read from the activity at run time.
 */
package com.dalvoto.hiqianbei.ui.activity;

import com.dalvoto.hiqianbei.model.lean.Topic;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that passes the stored topic to TopicActivity_.callSuperCheckFavourite. Its
 * constructor arguments pass unchanged to BackgroundExecutor.Task.
 */
class TopicSaveTask extends BackgroundExecutor.Task {
    final TopicActivity_ activity;
    final Topic topic;

    TopicSaveTask(TopicActivity_ activity_, String s, int i, String s1, Topic topic1) {
        super(s, i, s1);
        activity = activity_;
        topic = topic1;
    }

    @Override
    public void execute() {
        try {
            TopicActivity_.callSuperCheckFavourite(activity, topic);
        }
        catch (Throwable throwable) {
            // Any Throwable is routed to the default uncaught-exception handler on the running
            // thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
