/*
 * Carries a notification list and a clear flag so a showNotifications call on the activity can be
 * posted and run later with those values.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import java.util.List;

class AddNotificationsRunnable implements Runnable {
    final NotificationActivity_ activity;
    final List notifications;
    final boolean clear;

    AddNotificationsRunnable(NotificationActivity_ activity, List notifications, boolean clear) {
        this.activity = activity;
        this.notifications = notifications;
        this.clear = clear;
    }

    @Override
    public void run() {
        activity.showNotifications(notifications, clear);
    }
}
