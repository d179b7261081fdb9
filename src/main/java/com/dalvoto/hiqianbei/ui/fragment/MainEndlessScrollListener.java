package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v7.widget.RecyclerView;

class MainEndlessScrollListener extends cn.iwgang.familiarrecyclerview.e {

    final MainTabFirst mainFragment;

    MainEndlessScrollListener(MainTabFirst arg, RecyclerView.h layoutManager) {
        super(layoutManager);
        mainFragment = arg;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // While loadingMore is set, further calls are ignored so a second load does not start.
        if (!mainFragment.loadingMore) {
            // 加载更多专题
            mainFragment.loadMoreTopics();
        }
    }
}
