/*
 * Background task that runs CommentReplyActivity_.callSuperSaveReply and hands any Throwable it
 * throws to the default uncaught-exception handler on the current thread.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class CommentReplyErrorTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final CommentReplyActivity_ activity;

    CommentReplyErrorTask(CommentReplyActivity_ activity, String s, int i, String s1) {
        // The three arguments go unchanged to the Task constructor.
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            CommentReplyActivity_.callSuperSaveReply(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
