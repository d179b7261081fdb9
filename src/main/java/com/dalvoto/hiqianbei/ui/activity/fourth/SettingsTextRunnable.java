package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable that shows the captured text as a toast when run.
 */
class SettingsTextRunnable implements Runnable {
    final SettingsActivity_ activity;
    final String text;

    SettingsTextRunnable(SettingsActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        SettingsActivity_.callSuperShowTitle(activity, text);
    }
}
