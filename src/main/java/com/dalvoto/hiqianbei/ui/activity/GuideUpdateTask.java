package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls update() on the held activity when run.
 */
final class GuideUpdateTask implements Runnable {

    final GuideActivity_ activity;

    GuideUpdateTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.update();
    }
}
