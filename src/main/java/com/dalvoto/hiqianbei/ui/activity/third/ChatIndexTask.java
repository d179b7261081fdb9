package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Background task that hands the captured index to access$1100.
 */
class ChatIndexTask extends org.a.b.a_2.a_3 {
    final ChatActivity_ activity;
    final int index;

    ChatIndexTask(ChatActivity_ activity, String s, int i, String s1, int j) {
        super(s, i, s1);
        this.activity = activity;
        this.index = j;
    }

    @Override
    public void a() {
        try {
            ChatActivity_.access$1100(activity, index);
        } catch (Throwable throwable) {
            // Throwables go to the default uncaught-exception handler rather than out of a().
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
