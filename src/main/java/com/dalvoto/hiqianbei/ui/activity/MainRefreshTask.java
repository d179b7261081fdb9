package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls superHideLoading() on the held activity when run.
 */
final class MainRefreshTask implements Runnable {

    final MainActivity_ activity;

    MainRefreshTask(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.superHideLoading();
    }
}
