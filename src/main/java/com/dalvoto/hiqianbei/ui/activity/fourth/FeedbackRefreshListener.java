/*
 * Pull-to-refresh listener: each refresh gesture on the SwipeRefreshLayout calls loadMessages on
 * FeedbackActivity.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final FeedbackActivity activity;

    FeedbackRefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadMessages();
    }
}
