package com.dalvoto.hiqianbei.ui.activity.third;

class ChatMediaTask extends org.a.b.a_2.a_3 {
    final ChatActivity_ activity;

    ChatMediaTask(ChatActivity_ activity, String s, int i, String s1) {
        super(s, i, s1);
        this.activity = activity;
    }

    @Override
    public void a() {
        try {
            // Runs access$3400. Any Throwable goes to the default uncaught-exception handler.
            ChatActivity_.access$3400(activity);
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
