package com.dalvoto.hiqianbei.ui.activity.third;

class ChatCleanupTask implements Runnable {
    final ChatActivity_ activity;

    ChatCleanupTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperUpdateClockMenu, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperUpdateClockMenu(activity);
    }
}
