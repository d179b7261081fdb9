/*
 * Runs the latest-comment avatar step of TopicActivity_ as a task on the androidannotations
 * background executor, with the activity and comment captured at construction.
 */
package com.dalvoto.hiqianbei.ui.activity;

import com.dalvoto.hiqianbei.model.lean.Comment;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that passes the stored comment to TopicActivity_.callSuperUpdateAvatar. Its
 * constructor arguments pass unchanged to BackgroundExecutor.Task.
 */
class TopicCommentTask extends BackgroundExecutor.Task {
    final TopicActivity_ activity;
    final Comment comment;

    TopicCommentTask(TopicActivity_ activity_, String s, int i, String s1, Comment comment1) {
        super(s, i, s1);
        activity = activity_;
        comment = comment1;
    }

    @Override
    public void execute() {
        try {
            TopicActivity_.callSuperUpdateAvatar(activity, comment);
        }
        catch (Throwable throwable) {
            // Any Throwable, Errors included, is handed to the default uncaught-exception handler,
            // so a failure is reported as a crash would be instead of vanishing inside execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
