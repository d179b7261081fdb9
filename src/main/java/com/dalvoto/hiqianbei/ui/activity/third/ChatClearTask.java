package com.dalvoto.hiqianbei.ui.activity.third;

class ChatClearTask implements Runnable {
    final ChatActivity_ activity;

    ChatClearTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperShowVoiceCallDialog, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperShowVoiceCallDialog(activity);
    }
}
