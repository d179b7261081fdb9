/*
 * Ties a RecyclerView's scrolling to MainTabFirst's exposure reporting; scroll deltas go on to the
 * base class with no other work.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.dalvoto.hiqianbei.util.Logger;

class MainScrollListener extends RecyclerView.OnScrollListener {

    final MainTabFirst mainFragment;

    MainScrollListener(MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Logs every scroll state change; only the idle state calls reportExposure.
        Logger.warn("-----onScrollStateChanged---->");
        // A scroll that ends fires one idle change, so exposure is reported once per stop rather
        // than on every frame of movement.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mainFragment.reportExposure();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
