/*
 * Lets setRefreshing be posted with its flag fixed at construction, showing or hiding the refresh
 * indicator and swipe gesture later.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class SetRefreshingRunnable implements Runnable {
    final NotificationActivity_ activity;
    final boolean refreshing;

    SetRefreshingRunnable(NotificationActivity_ activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        activity.setRefreshing(refreshing);
    }
}
