package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds the four showLoading arguments so the call can be posted and run later with the values
 * fixed at construction.
 */
class ShowMessageRunnable implements Runnable {
    final NotificationActivity_ activity;
    final String title;
    final String message;
    final boolean cancelable;
    final boolean showProgress;

    ShowMessageRunnable(NotificationActivity_ activity, String title, String message, boolean cancelable, boolean showProgress) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.showProgress = showProgress;
    }

    @Override
    public void run() {
        activity.showLoading(title, message, cancelable, showProgress);
    }
}
