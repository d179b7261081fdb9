package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, it only hides the activity's loading dialog and loads nothing.
 */
class NotificationLoadRunnable implements Runnable {
    final NotificationActivity_ activity;

    NotificationLoadRunnable(NotificationActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
