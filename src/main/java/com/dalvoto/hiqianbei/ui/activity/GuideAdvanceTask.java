package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the animatePicThree bridge on the held activity when run.
 */
final class GuideAdvanceTask implements Runnable {

    final GuideActivity_ activity;

    GuideAdvanceTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperAnimatePicThree(activity);
    }
}
