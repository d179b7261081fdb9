/*
 * Load-more callback for an UltimateRecyclerView; each request from the list makes the
 * SearchController it holds run reloadCurrent.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class SearchPagingLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {

    final SearchController searchFragment;

    SearchPagingLoadMoreListener (SearchController arg) {
        searchFragment = arg;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        searchFragment.reloadCurrent();
    }
}
