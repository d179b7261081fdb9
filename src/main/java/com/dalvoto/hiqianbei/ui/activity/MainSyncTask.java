package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls superShowPaySuccessIfNeeded() on the held activity when run.
 */
final class MainSyncTask implements Runnable {

    final MainActivity_ activity;

    MainSyncTask(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superShowPaySuccessIfNeeded();
    }
}
