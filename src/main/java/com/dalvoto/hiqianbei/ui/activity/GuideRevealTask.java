package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls reveal() on the held activity when run.
 */
final class GuideRevealTask implements Runnable {

    final GuideActivity_ activity;

    GuideRevealTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reveal();
    }
}
