package com.dalvoto.hiqianbei.ui.activity.third;

class ChatRefreshTask implements Runnable {
    final ChatActivity_ activity;

    ChatRefreshTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperHideClockDialog, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperHideClockDialog(activity);
    }
}
