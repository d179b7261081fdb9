/*
 * Asks MainTabFirst to load more topics when its RecyclerView scrolls to the bottom; reaching the
 * top does nothing.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v7.widget.RecyclerView;

class MainEndlessScrollListener extends cn.iwgang.familiarrecyclerview.FamiliarRecyclerViewOnScrollListener {

    final MainTabFirst mainFragment;

    MainEndlessScrollListener(MainTabFirst arg, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        mainFragment = arg;
    }

    @Override
    public void onScrolledToTop() {
    }

    @Override
    public void onScrolledToBottom() {
        // loadingMore keeps repeated bottom hits from starting a second load.
        if (!mainFragment.loadingMore) {
            // 加载更多专题
            mainFragment.loadMoreTopics();
        }
    }
}
