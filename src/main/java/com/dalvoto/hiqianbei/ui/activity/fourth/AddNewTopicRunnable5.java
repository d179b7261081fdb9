package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base sendDraftListUpdate on the held activity until this runs.
 */
class AddNewTopicRunnable5 implements Runnable {
    final AddNewTopicActivity_ activity;

    AddNewTopicRunnable5(AddNewTopicActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddNewTopicActivity_.callSuperSendDraftListUpdate(activity);
    }
}
