package com.dalvoto.hiqianbei.ui.activity.third;

class ChatDisplayTask implements Runnable {
    final ChatActivity_ activity;

    ChatDisplayTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperOpenOrderComment, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperOpenOrderComment(activity);
    }
}
