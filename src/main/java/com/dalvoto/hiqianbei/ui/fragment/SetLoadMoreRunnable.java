package com.dalvoto.hiqianbei.ui.fragment;

class SetLoadMoreRunnable implements Runnable {
    final OrderListFragment fragment;
    final boolean loadingMore;

    SetLoadMoreRunnable(OrderListFragment orderListFragment, boolean loadingMore) {
        this.fragment = orderListFragment;
        this.loadingMore = loadingMore;
    }

    @Override
    public void run() {
        // Uses the superclass showEmptyView; the override would just repost this runnable.
        OrderListFragment.callSuperSetEmptyState(this.fragment, this.loadingMore);
    }
}
