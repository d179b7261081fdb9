package com.dalvoto.hiqianbei.ui.activity.third;

class ChatPauseTask implements Runnable {
    final ChatActivity_ activity;

    ChatPauseTask(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted runnable that forwards to callSuperFinishActivity, keeping the activity referenced
        // until it runs.
        ChatActivity_.callSuperFinishActivity(activity);
    }
}
