package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showSaved on the held activity until this runs.
 */
class AddNewTopicRunnable6 implements Runnable {
    final AddNewTopicActivity_ activity;

    AddNewTopicRunnable6(AddNewTopicActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddNewTopicActivity_.callSuperShowSaved(activity);
    }
}
