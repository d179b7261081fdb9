package com.dalvoto.hiqianbei.ui.activity.third;

class ChatSyncTask implements Runnable {
    final ChatActivity_ activity;

    ChatSyncTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperSyncMessages, keeping the activity referenced
        // until it runs.
        ChatActivity_.callSuperSyncMessages(activity);
    }
}
