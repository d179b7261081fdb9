/*
 * OrderListAdapter refresh callback: each request calls TabThirdSecond's loadOrders again.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.dalvoto.hiqianbei.adapter.OrderListAdapter;

class SecondTabRetryListener implements OrderListAdapter.RefreshListener {
    final TabThirdSecond owner;

    SecondTabRetryListener(TabThirdSecond owner) {
        this.owner=owner;
    }
    @Override
    public void onRefresh() {
        owner.loadOrders();
    }
}
