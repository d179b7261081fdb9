/*
 * Forwards each load-more event of the topic list to the activity's next-page fetch; the two
 * counts the library supplies are not used.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class TopicLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {

    final MyTopicListActivity activity;

    TopicLoadMoreListener(MyTopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int customLoadMoreDataCount, int itemsBeforeMore) {
        activity.loadMoreTopics();
    }
}
