package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Background task that hands the captured index to callSuperRefreshOrder.
 */
class ChatIndexTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final int index;

    ChatIndexTask(ChatActivity_ activity, String s, int i, String s1, int j) {
        super(s, i, s1);
        this.activity = activity;
        this.index = j;
    }

    @Override
    public void execute() {
        try {
            ChatActivity_.callSuperRefreshOrder(activity, index);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler rather than out of execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
