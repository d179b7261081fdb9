package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the animateContentFour bridge on the held activity when run.
 */
final class GuideResetTask implements Runnable {

    final GuideActivity_ activity;

    GuideResetTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperAnimateContentFour(activity);
    }
}
