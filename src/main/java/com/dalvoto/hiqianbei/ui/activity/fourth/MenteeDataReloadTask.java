package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers reloadMentee for the captured activity until this runnable is run.
 */
class MenteeDataReloadTask implements Runnable {

    final MenteeDataActivity_ activity;

    MenteeDataReloadTask(MenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MenteeDataActivity_.reloadMentee(activity);
    }
}
