package com.dalvoto.hiqianbei.ui.activity.third;

class ChatStopTask implements Runnable {
    final ChatActivity_ activity;

    ChatStopTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperHideLoadingDialog, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperHideLoadingDialog(activity);
    }
}
