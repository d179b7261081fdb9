/*
 * Swipe-to-refresh handler that asks the chat activity for older history, then clears the
 * refreshing indicator as soon as that call returns.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatActivity activity;

    ChatRefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMoreHistory();
        activity.refreshLayout.setRefreshing(false);
    }
}
