package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls superInitImService() on the held activity when run.
 */
final class MainReloadTask implements Runnable {

    final MainActivity_ activity;

    MainReloadTask(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superInitImService();
    }
}
