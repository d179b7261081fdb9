package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * Load-more callback: loadRecords pages on from the last record shown.
 */
class MyWalletLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
    final MyWalletActivity activity;

    MyWalletLoadMoreListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        activity.loadRecords();
    }
}
