package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.dalvoto.hiqianbei.util.Logger;

class MainScrollListener extends RecyclerView.l {

    final MainTabFirst mainFragment;

    MainScrollListener(MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        // Logs every scroll state change; only the idle state calls onListScrollIdle.
        Logger.warn("-----onScrollStateChanged---->");
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mainFragment.onListScrollIdle();
        }
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        // Only calls through; dx and dy are unused.
        super.a(recyclerView, dx, dy);
    }
}
