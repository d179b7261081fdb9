/*
 * Wraps one activity and message so that ChatActivity_.callSuperShowMessage can be queued as a
 * Runnable and run later.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class ChatMessageRunnable implements Runnable {
    final ChatActivity_ activity;
    final String msg;

    ChatMessageRunnable(ChatActivity_ activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        ChatActivity_.callSuperShowMessage(activity, msg);
    }
}
