package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so updateData can be posted and run later.
 */
class SettingsUpdateRunnable implements Runnable {
    final SettingsActivity_ activity;

    SettingsUpdateRunnable(SettingsActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.updateData();
    }
}
