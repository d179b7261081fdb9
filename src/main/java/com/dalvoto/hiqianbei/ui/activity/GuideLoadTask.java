package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the animatePicOne bridge on the held activity when run.
 */
final class GuideLoadTask implements Runnable {

    final GuideActivity_ activity;

    GuideLoadTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperAnimatePicOne(activity);
    }
}
