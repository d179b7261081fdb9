package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers showMenteeInfo for the captured activity until this runnable is run.
 */
class MenteeDataSyncTask implements Runnable {

    final MenteeDataActivity_ activity;

    MenteeDataSyncTask(MenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showMenteeInfo();
    }
}
