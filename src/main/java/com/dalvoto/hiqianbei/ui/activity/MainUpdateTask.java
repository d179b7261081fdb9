package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls superHandleIntent() on the held activity when run.
 */
final class MainUpdateTask implements Runnable {

    final MainActivity_ activity;

    MainUpdateTask(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superHandleIntent();
    }
}
