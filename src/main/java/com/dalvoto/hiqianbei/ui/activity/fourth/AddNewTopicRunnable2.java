package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base confirmSubmit on the held activity until this runs.
 */
class AddNewTopicRunnable2 implements Runnable {
    final AddNewTopicActivity_ activity;

    AddNewTopicRunnable2(AddNewTopicActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddNewTopicActivity_.callSuperConfirmSubmit(activity);
    }
}
