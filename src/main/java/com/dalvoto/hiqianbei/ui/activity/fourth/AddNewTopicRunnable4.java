package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showSaveFailed on the held activity until this runs.
 */
class AddNewTopicRunnable4 implements Runnable {
    final AddNewTopicActivity_ activity;

    AddNewTopicRunnable4(AddNewTopicActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddNewTopicActivity_.callSuperShowSaveFailed(activity);
    }
}
