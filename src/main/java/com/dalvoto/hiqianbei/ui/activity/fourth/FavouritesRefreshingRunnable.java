package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, applies the captured flag through the base setRefreshingState.
 */
class FavouritesRefreshingRunnable implements Runnable {

    final MyFavouritesActivity_ activity;
    final boolean flag;

    FavouritesRefreshingRunnable(MyFavouritesActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        MyFavouritesActivity_.callSuperSetRefreshingState(activity, flag);
    }
}
