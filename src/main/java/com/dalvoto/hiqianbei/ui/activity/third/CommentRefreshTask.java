/*
 * Background task that, when executed, passes its activity to
 * OrderProgressCommentActivity_.runSuperSubmitComment; the id, delay and serial go unchanged to
 * BackgroundExecutor.Task.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

class CommentRefreshTask extends BackgroundExecutor.Task {
    final OrderProgressCommentActivity_ activity;

    CommentRefreshTask(OrderProgressCommentActivity_ activity, String id, int delay, String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            OrderProgressCommentActivity_.runSuperSubmitComment(activity);
        } catch (Throwable throwable) {
            // Any throwable, errors included, goes to the current thread's default
            // uncaught-exception handler instead of leaving execute.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
