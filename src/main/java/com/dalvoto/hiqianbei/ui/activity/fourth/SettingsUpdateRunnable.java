package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base bindClickListeners can be posted and run later.
 */
class SettingsUpdateRunnable implements Runnable {
    final SettingsActivity_ activity;

    SettingsUpdateRunnable(SettingsActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        SettingsActivity_.callSuperBindClickListeners(activity);
    }
}
