/*
 * Posted by OrderListFragment.setRefreshing; on the main thread it passes the flag through
 * callSuperSetRefreshing to TabThirdThird's setRefreshing, skipping the posting override.
 */
package com.dalvoto.hiqianbei.ui.fragment;

class SetRefreshingRunnable2 implements Runnable {
    final OrderListFragment fragment;
    final boolean refreshing;

    SetRefreshingRunnable2(OrderListFragment orderListFragment, boolean refreshing) {
        this.fragment = orderListFragment;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        OrderListFragment.callSuperSetRefreshing(this.fragment, this.refreshing);
    }
}
