package com.dalvoto.hiqianbei.ui.activity.third;

class ChatReconnectTask implements Runnable {
    final ChatActivity_ activity;

    ChatReconnectTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to access$2400, keeping the activity referenced until it
        // runs.
        ChatActivity_.access$2400(activity);
    }
}
