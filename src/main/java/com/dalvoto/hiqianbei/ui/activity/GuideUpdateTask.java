package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the animateContentTwo bridge on the held activity when run.
 */
final class GuideUpdateTask implements Runnable {

    final GuideActivity_ activity;

    GuideUpdateTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperAnimateContentTwo(activity);
    }
}
