package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Background task that hands the captured text to callSuperLoadOrderById.
 */
class ChatTextTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final ChatActivity_ activity;
    final String text;

    ChatTextTask(ChatActivity_ activity, String s, int i, String s1, String s2) {
        super(s, i, s1);
        this.activity = activity;
        this.text = s2;
    }

    @Override
    public void execute() {
        try {
            ChatActivity_.callSuperLoadOrderById(activity, text);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler rather than out of execute().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
