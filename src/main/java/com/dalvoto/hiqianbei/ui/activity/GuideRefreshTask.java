package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls refresh() on the held activity when run.
 */
final class GuideRefreshTask implements Runnable {

    final GuideActivity_ activity;

    GuideRefreshTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refresh();
    }
}
