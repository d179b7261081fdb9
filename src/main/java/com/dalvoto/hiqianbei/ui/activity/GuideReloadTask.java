package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the animatePicTwo bridge on the held activity when run.
 */
final class GuideReloadTask implements Runnable {

    final GuideActivity_ activity;

    GuideReloadTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperAnimatePicTwo(activity);
    }
}
