/*
 * Load-more callback for an UltimateRecyclerView; each request from the list is answered by
 * calling loadMoreHistory on the SearchController it holds.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class SearchLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {

    final SearchController searchFragment;

    SearchLoadMoreListener(SearchController arg) {
        searchFragment = arg;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        searchFragment.loadMoreHistory();
    }
}
