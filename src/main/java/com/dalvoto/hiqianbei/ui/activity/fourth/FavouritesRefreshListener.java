/*
 * Forwards each swipe-to-refresh gesture to the favourites activity's first-page reload, which
 * restarts paging and replaces the shown list.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v4.widget.SwipeRefreshLayout;

class FavouritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyFavouritesListActivity activity;

    FavouritesRefreshListener(MyFavouritesListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFavourites();
    }
}
