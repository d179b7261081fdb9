/*
 * Turns a swipe-to-refresh gesture into loadFirstPage, which resets paging and replaces the draft
 * list.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v4.widget.SwipeRefreshLayout;

class DraftRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyTopicDraftActivity activity;

    DraftRefreshListener(MyTopicDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }
}
