package com.dalvoto.hiqianbei.ui.activity.third;

class ChatBackTask implements Runnable {
    final ChatActivity_ activity;

    ChatBackTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperScrollToBottom, keeping the activity referenced
        // until it runs.
        ChatActivity_.callSuperScrollToBottom(activity);
    }
}
