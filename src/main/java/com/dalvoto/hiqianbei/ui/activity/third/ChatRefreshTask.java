package com.dalvoto.hiqianbei.ui.activity.third;

class ChatRefreshTask implements Runnable {
    final ChatActivity_ activity;

    ChatRefreshTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to access$2100, keeping the activity referenced until it
        // runs.
        ChatActivity_.access$2100(activity);
    }
}
