package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Background task that hands the captured text to access$1900.
 */
class ChatTextTask extends org.a.b.a_2.a_3 {
    final ChatActivity_ activity;
    final String text;

    ChatTextTask(ChatActivity_ activity, String s, int i, String s1, String s2) {
        super(s, i, s1);
        this.activity = activity;
        this.text = s2;
    }

    @Override
    public void a() {
        try {
            ChatActivity_.access$1900(activity, text);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler rather than out of a().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
