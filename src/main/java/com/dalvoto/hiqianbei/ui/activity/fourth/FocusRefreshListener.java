/*
 * Forwards a swipe-to-refresh gesture to the activity's loadFirstPage, which resets paging and
 * reloads the followed list from page zero.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v4.widget.SwipeRefreshLayout;

class FocusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MenteeFocusActivity activity;

    FocusRefreshListener(MenteeFocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }
}
