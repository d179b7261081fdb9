package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh callback: reloads the amounts and the first page of records.
 */
class MyWalletRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyWalletActivity activity;

    MyWalletRefreshListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshWallet();
    }
}
