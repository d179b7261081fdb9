package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Posts a later showToast call with the message text captured at construction.
 */
class NotificationMessageRunnable implements Runnable {
    final NotificationActivity_ activity;
    final String message;

    NotificationMessageRunnable(NotificationActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showToast(message);
    }
}
