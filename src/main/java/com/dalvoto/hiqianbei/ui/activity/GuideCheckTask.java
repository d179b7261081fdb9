package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls the checkFromAboutUs bridge on the held activity when run.
 */
final class GuideCheckTask implements Runnable {

    final GuideActivity_ activity;

    GuideCheckTask(GuideActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideActivity_.callSuperCheckFromAboutUs(activity);
    }
}
