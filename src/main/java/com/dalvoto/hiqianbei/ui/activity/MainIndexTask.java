package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls superJumpToTab() with the captured value when run.
 */
final class MainIndexTask implements Runnable {

    final MainActivity_ activity;

    final int index;

    MainIndexTask(MainActivity_ activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.superJumpToTab(index);
    }
}
