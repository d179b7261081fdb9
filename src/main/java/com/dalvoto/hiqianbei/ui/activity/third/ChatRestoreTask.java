package com.dalvoto.hiqianbei.ui.activity.third;

class ChatRestoreTask implements Runnable {
    final ChatActivity_ activity;

    ChatRestoreTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperEndCall, keeping the activity referenced until
        // it runs.
        ChatActivity_.callSuperEndCall(activity);
    }
}
