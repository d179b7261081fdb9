/*
 * Another swipe-refresh callback for MainTabFirst that, like MainRefreshListener, calls
 * refreshTopics on each pull.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MainReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MainTabFirst mainFragment;

    MainReloadRefreshListener (MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void onRefresh() {
        mainFragment.refreshTopics();
    }
}
