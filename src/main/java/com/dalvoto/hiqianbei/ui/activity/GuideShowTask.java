package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the showBottomLayout bridge on the held activity when run.
 */
final class GuideShowTask implements Runnable {

    final GuideActivity_ activity;

    GuideShowTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperShowBottomLayout(activity);
    }
}
