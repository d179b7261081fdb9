package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers hideLoading for the captured activity until this runnable is run.
 */
class MenteeDataReloadTask implements Runnable {

    final MenteeDataActivity_ activity;

    MenteeDataReloadTask(MenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
