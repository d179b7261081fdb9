package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, calls the base showToast on the activity with the captured text.
 */
class FavouritesMessageRunnable implements Runnable {

    final MyFavouritesActivity_ activity;
    final String message;

    FavouritesMessageRunnable(MyFavouritesActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        MyFavouritesActivity_.callSuperShowMessage(activity, message);
    }
}
