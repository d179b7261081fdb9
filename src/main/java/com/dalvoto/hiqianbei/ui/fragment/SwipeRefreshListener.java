/*
 * Pull-to-refresh listener that calls loadOrders on the fragment; on an OrderListFragment that
 * call starts a background RefreshTask.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TabThirdThird fragment;

    SwipeRefreshListener(TabThirdThird tabThirdThird) {
        this.fragment = tabThirdThird;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadOrders();
    }
}
