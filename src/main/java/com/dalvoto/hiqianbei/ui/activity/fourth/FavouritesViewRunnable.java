package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * When run, passes the captured view to the base delayViewSlideInUp.
 */
class FavouritesViewRunnable implements Runnable {

    final MyFavouritesActivity_ activity;
    final View view;

    FavouritesViewRunnable(MyFavouritesActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        MyFavouritesActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
