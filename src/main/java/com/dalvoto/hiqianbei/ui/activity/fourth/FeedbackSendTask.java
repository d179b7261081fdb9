package com.dalvoto.hiqianbei.ui.activity.fourth;

class FeedbackSendTask extends org.a.b.a_2.a_3 {
    private final FeedbackActivity_ activity;

    FeedbackSendTask(FeedbackActivity_ activity, String threadTag, int runnerId, String taskId) {
        super(threadTag, runnerId, taskId);
        this.activity = activity;
    }

    public void a() {
        try {
            this.activity.sendQueuedMessages();
        } catch (Throwable throwable) {
            // Any error from sendQueuedMessages goes to the current thread's default
            // uncaught-exception handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
