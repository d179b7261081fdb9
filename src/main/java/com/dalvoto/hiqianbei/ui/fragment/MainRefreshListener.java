package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MainRefreshListener implements SwipeRefreshLayout.a_2 {

    final MainTabFirst mainFragment;

    MainRefreshListener(MainTabFirst arg) {
        mainFragment = arg;
    }

    @Override
    public void a() {
        // Each call goes straight to refreshTopics on the main fragment.
        mainFragment.refreshTopics();
    }
}
