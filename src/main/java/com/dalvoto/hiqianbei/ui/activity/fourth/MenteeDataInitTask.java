package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers bindClickListeners for the captured activity until this runnable is run.
 */
class MenteeDataInitTask implements Runnable {

    final MenteeDataActivity_ activity;

    MenteeDataInitTask(MenteeDataActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindClickListeners();
    }
}
