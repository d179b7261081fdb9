/*
 * Scroll listener for MainTabSecond's list that calls reportExposure when scrolling enters the
 * settling state.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v7.widget.RecyclerView;

class ScrollStateListener extends RecyclerView.OnScrollListener {
    final MainTabSecond fragment;

    ScrollStateListener(MainTabSecond fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // SETTLING is entered when the list keeps moving after the finger lifts, as after a fling
        // or a programmatic smooth scroll.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            fragment.reportExposure();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
