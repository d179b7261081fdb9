package com.dalvoto.hiqianbei.ui.activity.third;

class ChatNotifyTask implements Runnable {
    final ChatActivity_ activity;

    ChatNotifyTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperShowWeakNetworkDialog, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperShowWeakNetworkDialog(activity);
    }
}
