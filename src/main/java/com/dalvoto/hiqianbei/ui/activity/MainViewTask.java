package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Runnable that calls superDelayViewSlideInUp() with the captured view when run.
 */
final class MainViewTask implements Runnable {

    final MainActivity_ activity;

    final View view;

    MainViewTask(MainActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.superDelayViewSlideInUp(view);
    }
}
