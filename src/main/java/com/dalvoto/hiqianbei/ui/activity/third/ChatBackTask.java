package com.dalvoto.hiqianbei.ui.activity.third;

class ChatBackTask implements Runnable {
    final ChatActivity_ activity;

    ChatBackTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to access$2800, keeping the activity referenced until it
        // runs.
        ChatActivity_.access$2800(activity);
    }
}
