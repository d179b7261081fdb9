package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls show() on the held activity when run.
 */
final class GuideShowTask implements Runnable {

    final GuideActivity_ activity;

    GuideShowTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.show();
    }
}
