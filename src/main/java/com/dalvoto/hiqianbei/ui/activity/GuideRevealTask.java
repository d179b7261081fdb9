package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the animateContentOne bridge on the held activity when run.
 */
final class GuideRevealTask implements Runnable {

    final GuideActivity_ activity;

    GuideRevealTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperAnimateContentOne(activity);
    }
}
