package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, applies the captured flag through the base setLoadMoreEnabled.
 */
class FavouritesLoadMoreFlagRunnable implements Runnable {

    final MyFavouritesActivity_ activity;
    final boolean flag;

    FavouritesLoadMoreFlagRunnable(MyFavouritesActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        MyFavouritesActivity_.callSuperSetLoadMoreEnabled(activity, flag);
    }
}
