package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls hide() on the held activity when run.
 */
final class GuideHideTask implements Runnable {

    final GuideActivity_ activity;

    GuideHideTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hide();
    }
}
