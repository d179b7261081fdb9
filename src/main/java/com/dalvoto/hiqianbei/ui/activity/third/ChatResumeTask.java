package com.dalvoto.hiqianbei.ui.activity.third;

class ChatResumeTask implements Runnable {
    final ChatActivity_ activity;

    ChatResumeTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperShowLoadingDialog, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperShowLoadingDialog(activity);
    }
}
