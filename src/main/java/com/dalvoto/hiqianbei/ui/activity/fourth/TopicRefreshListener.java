/*
 * Forwards each swipe-to-refresh gesture to the topic activity's first-page reload, which resets
 * paging and replaces the list.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v4.widget.SwipeRefreshLayout;

class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyTopicListActivity activity;

    TopicRefreshListener(MyTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTopics();
    }
}
