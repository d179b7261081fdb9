package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base clearCache can be posted and run later.
 */
class SettingsRefreshRunnable implements Runnable {
    final SettingsActivity_ activity;

    SettingsRefreshRunnable(SettingsActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        SettingsActivity_.callSuperClearCache(activity);
    }
}
