package com.dalvoto.hiqianbei.ui.activity.third;

class ChatExitTask implements Runnable {
    final ChatActivity_ activity;

    ChatExitTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperExitChat, keeping the activity referenced until
        // it runs.
        ChatActivity_.callSuperExitChat(activity);
    }
}
