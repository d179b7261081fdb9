/*
 * Forwards the recycler view's load-more callback to the activity's loadNextPage, ignoring the
 * item count and last position it is given.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class FocusLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {

    final MenteeFocusActivity activity;

    FocusLoadMoreListener(MenteeFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int itemsCount, int lastPosition) {
        activity.loadNextPage();
    }
}
