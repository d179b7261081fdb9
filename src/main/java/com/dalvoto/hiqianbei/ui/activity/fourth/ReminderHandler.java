package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the 30-second ticks of ReminderTask (what = 1) and autosaves the topic draft.
 */
class ReminderHandler extends Handler {
    final AddNewTopicActivity activity;

    ReminderHandler(AddNewTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.saveDraft();
        }
    }
}
