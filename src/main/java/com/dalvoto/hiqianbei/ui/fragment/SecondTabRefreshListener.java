/*
 * Pull-to-refresh listener: each swipe on TabThirdSecond's list calls the owner's loadOrders.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SecondTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TabThirdSecond owner;

    SecondTabRefreshListener(TabThirdSecond owner) {
        this.owner=owner;
    }
    @Override
    public void onRefresh() {
        owner.loadOrders();
    }
}
