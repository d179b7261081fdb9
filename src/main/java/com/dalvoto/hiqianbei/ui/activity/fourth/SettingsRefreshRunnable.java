package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so delayedRefresh can be posted and run later.
 */
class SettingsRefreshRunnable implements Runnable {
    final SettingsActivity_ activity;

    SettingsRefreshRunnable(SettingsActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.delayedRefresh();
    }
}
