package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the animatePicFour bridge on the held activity when run.
 */
final class GuideSyncTask implements Runnable {

    final GuideActivity_ activity;

    GuideSyncTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperAnimatePicFour(activity);
    }
}
