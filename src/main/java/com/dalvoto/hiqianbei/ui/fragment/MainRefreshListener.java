/*
 * Swipe-to-refresh callback that makes MainTabFirst reload its topics through refreshTopics on
 * every pull.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainTabFirst mainFragment;

    MainRefreshListener(MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void onRefresh() {
        mainFragment.refreshTopics();
    }
}
