/*
 * Background task whose execute calls CommentActivity_.callSuperLoadFirstPage; id, retryCount and
 * tag pass unchanged to BackgroundExecutor.Task, and a Throwable from the call is handed to the
 * default uncaught exception handler instead of leaving execute.
 */
package com.dalvoto.hiqianbei.ui.activity;

class CommentRefreshTask
    extends org.androidannotations.api.BackgroundExecutor.Task
{

    final CommentActivity_ activity;

    CommentRefreshTask(CommentActivity_ activity, String id, int retryCount, String tag) {
        super(id, retryCount, tag);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            CommentActivity_.callSuperLoadFirstPage(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }

}
