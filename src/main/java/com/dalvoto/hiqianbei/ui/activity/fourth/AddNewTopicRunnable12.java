package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base hideLoading on the held activity until this runs.
 */
class AddNewTopicRunnable12 implements Runnable {
    final AddNewTopicActivity_ activity;

    AddNewTopicRunnable12(AddNewTopicActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddNewTopicActivity_.callSuperShowProgress(activity);
    }
}
