package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the hideBottomLayout bridge on the held activity when run.
 */
final class GuideHideTask implements Runnable {

    final GuideActivity_ activity;

    GuideHideTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperHideBottomLayout(activity);
    }
}
