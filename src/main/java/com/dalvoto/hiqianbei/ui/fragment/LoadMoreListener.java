/*
 * Forwards UltimateRecyclerView's load-more callback to the fragment's loadNextPage, ignoring the
 * item count and last visible position it receives.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

class LoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    final MainTabSecond fragment;

    LoadMoreListener(MainTabSecond fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore(int itemCount, int lastVisiblePosition) {
        fragment.loadNextPage();
    }
}
