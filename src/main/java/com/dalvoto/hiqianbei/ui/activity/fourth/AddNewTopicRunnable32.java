package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base sendTopicCountUpdate on the held activity until this runs.
 */
class AddNewTopicRunnable32 implements Runnable {
    final AddNewTopicActivity_ activity;

    AddNewTopicRunnable32(AddNewTopicActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddNewTopicActivity_.callSuperSendTopicCountUpdate(activity);
    }
}
