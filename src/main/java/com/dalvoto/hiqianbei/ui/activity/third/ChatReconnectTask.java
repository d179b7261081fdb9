package com.dalvoto.hiqianbei.ui.activity.third;

class ChatReconnectTask implements Runnable {
    final ChatActivity_ activity;

    ChatReconnectTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperShowClockDialog, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperShowClockDialog(activity);
    }
}
