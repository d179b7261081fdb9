package com.dalvoto.hiqianbei.ui.activity.third;

class ChatLoadTask implements Runnable {
    final ChatActivity_ activity;

    ChatLoadTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperStartCallActivity, keeping the activity
        // referenced until it runs.
        ChatActivity_.callSuperStartCallActivity(activity);
    }
}
