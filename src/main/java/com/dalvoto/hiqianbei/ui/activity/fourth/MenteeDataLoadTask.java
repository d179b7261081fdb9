package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers loadAvatar for the captured activity until this runnable is run.
 */
class MenteeDataLoadTask implements Runnable {

    final MenteeDataActivity_ activity;

    MenteeDataLoadTask(MenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAvatar();
    }
}
