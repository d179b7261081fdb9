/*
 * Pull-to-refresh callback that makes the given MainTabSecond reload from its first page through
 * loadFirstPage.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MainTabSecond fragment;

    RefreshListener(MainTabSecond fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
