/*
 * Pull-to-refresh listener: each swipe on TabThirdFirst's list calls the owner's loadOrders.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class TabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TabThirdFirst owner;

    TabRefreshListener(TabThirdFirst owner) {
        this.owner=owner;
    }
    @Override
    public void onRefresh() {
        owner.loadOrders();
    }
}
