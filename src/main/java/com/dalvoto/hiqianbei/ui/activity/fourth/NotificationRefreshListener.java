/*
 * Forwards a swipe-to-refresh gesture to the activity's refresh, which reloads the first page of
 * notifications.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v4.widget.SwipeRefreshLayout;

class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NotificationActivity activity;

    NotificationRefreshListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
