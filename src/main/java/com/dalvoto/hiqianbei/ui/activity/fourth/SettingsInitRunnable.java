package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base hideLoading can be posted and run later.
 */
class SettingsInitRunnable implements Runnable {
    final SettingsActivity_ activity;

    SettingsInitRunnable(SettingsActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        SettingsActivity_.callSuperHideLoading(activity);
    }
}
