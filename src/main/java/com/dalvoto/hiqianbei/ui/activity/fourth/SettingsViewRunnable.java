package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Runnable that passes the captured view to the base delayViewSlideInUp when run.
 */
class SettingsViewRunnable implements Runnable {
    final SettingsActivity_ activity;
    final View view;

    SettingsViewRunnable(SettingsActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        SettingsActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
