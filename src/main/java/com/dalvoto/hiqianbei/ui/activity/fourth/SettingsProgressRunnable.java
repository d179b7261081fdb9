package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Captures the four base showLoading arguments so the call can be posted and run later, passing them
 * in the same order.
 */
class SettingsProgressRunnable implements Runnable {
    final SettingsActivity_ activity;
    final String title;
    final String message;
    final boolean cancelable;
    final boolean indeterminate;

    SettingsProgressRunnable(SettingsActivity_ activity, String title, String message, boolean cancelable, boolean indeterminate) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.indeterminate = indeterminate;
    }

    public void run() {
        SettingsActivity_.callSuperShowMessage(activity, title, message, cancelable, indeterminate);
    }
}
