package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showToast(msg) on the held activity until this runs.
 */
class AddNewTopicShowToastRunnable implements Runnable {
    final AddNewTopicActivity_ activity;
    final String msg;

    AddNewTopicShowToastRunnable(AddNewTopicActivity_ activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        AddNewTopicActivity_.callSuperShowToast(activity, msg);
    }
}
