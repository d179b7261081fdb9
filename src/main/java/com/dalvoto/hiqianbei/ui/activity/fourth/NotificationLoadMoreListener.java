/*
 * Forwards the list's load-more event to the activity's loadMore, ignoring the item count and last
 * visible position passed in.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class NotificationLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    final NotificationActivity activity;

    NotificationLoadMoreListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        activity.loadMore();
    }
}
