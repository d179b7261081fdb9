/*
 * Task for the AndroidAnnotations BackgroundExecutor whose execute() runs callSuperFetchAvatar on
 * FeedbackActivity_ off the calling thread. The three constructor arguments only configure the
 * base Task, and only the activity is kept for execute().
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class FeedbackSendTask extends org.androidannotations.api.BackgroundExecutor.Task {
    private final FeedbackActivity_ activity;

    FeedbackSendTask(FeedbackActivity_ activity, String threadTag, int runnerId, String taskId) {
        super(threadTag, runnerId, taskId);
        this.activity = activity;
    }

    public void execute() {
        try {
            FeedbackActivity_.callSuperFetchAvatar(this.activity);
        } catch (Throwable throwable) {
            // Any error from fetchAvatar goes to the current thread's default
            // uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
