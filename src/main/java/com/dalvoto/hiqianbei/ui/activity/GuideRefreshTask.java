package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the animateContentThree bridge on the held activity when run.
 */
final class GuideRefreshTask implements Runnable {

    final GuideActivity_ activity;

    GuideRefreshTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperAnimateContentThree(activity);
    }
}
