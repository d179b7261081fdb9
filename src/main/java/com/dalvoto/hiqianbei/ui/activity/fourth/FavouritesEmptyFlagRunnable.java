package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, applies the captured flag through the base setEmptyState.
 */
class FavouritesEmptyFlagRunnable implements Runnable {

    final MyFavouritesActivity_ activity;
    final boolean flag;

    FavouritesEmptyFlagRunnable(MyFavouritesActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        MyFavouritesActivity_.callSuperSetEmptyState(activity, flag);
    }
}
