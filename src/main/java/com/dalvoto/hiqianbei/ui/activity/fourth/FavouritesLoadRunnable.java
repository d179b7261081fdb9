package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, calls the base hideLoading on the captured activity.
 */
class FavouritesLoadRunnable implements Runnable {

    final MyFavouritesActivity_ activity;

    FavouritesLoadRunnable(MyFavouritesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyFavouritesActivity_.callSuperHideLoading(activity);
    }
}
