/*
 * Background task whose execute calls CommentActivity_.callSuperLoadNextPage; the constructor
 * forwards id, retryCount and tag unchanged to BackgroundExecutor.Task, and any Throwable goes to
 * the default uncaught exception handler with the current thread.
 */
package com.dalvoto.hiqianbei.ui.activity;

class CommentLoadTask
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final CommentActivity_ activity;

    CommentLoadTask(CommentActivity_ activity, String id, int retryCount, String tag) {
        super(id, retryCount, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            CommentActivity_.callSuperLoadNextPage(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
