package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so reloadData can be posted and run later.
 */
class SettingsReloadRunnable implements Runnable {
    final SettingsActivity_ activity;

    SettingsReloadRunnable(SettingsActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.reloadData();
    }
}
