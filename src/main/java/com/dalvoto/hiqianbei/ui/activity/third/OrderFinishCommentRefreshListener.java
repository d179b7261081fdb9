package com.dalvoto.hiqianbei.ui.activity.third;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh loads the review and its reply again.
 */
class OrderFinishCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OrderFinishCommentActivity activity;

    OrderFinishCommentRefreshListener(OrderFinishCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadComment();
    }
}
