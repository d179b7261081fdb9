package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base logout can be posted and run later.
 */
class SettingsReloadRunnable implements Runnable {
    final SettingsActivity_ activity;

    SettingsReloadRunnable(SettingsActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        SettingsActivity_.callSuperLogout(activity);
    }
}
