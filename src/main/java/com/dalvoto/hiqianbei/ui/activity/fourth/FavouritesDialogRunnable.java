package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Holds the dialog arguments so the base showLoading can be called later with them, in the same order as
 * they were given.
 */
class FavouritesDialogRunnable implements Runnable {

    final MyFavouritesActivity_ activity;
    final String title;
    final String message;
    final boolean cancelable;
    final boolean isYes;

    FavouritesDialogRunnable(MyFavouritesActivity_ activity, String title, String message, boolean cancelable, boolean isYes) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.isYes = isYes;
    }

    @Override
    public void run() {
        MyFavouritesActivity_.callSuperShowAlert(activity, title, message, cancelable, isYes);
    }
}
