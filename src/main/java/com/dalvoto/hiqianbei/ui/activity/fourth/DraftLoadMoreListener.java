/*
 * Bridges the recycler view's load-more event to loadNextPage, ignoring the item count and last
 * visible position the view passes in.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class DraftLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {

    final MyTopicDraftActivity activity;

    DraftLoadMoreListener(MyTopicDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        activity.loadNextPage();
    }
}
