package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base loadFavourites. Any throwable is handed to the default uncaught
 * exception handler rather than dropped by the executor.
 */
class FavouritesReloadTask extends BackgroundExecutor.Task {

    final MyFavouritesActivity_ activity;

    FavouritesReloadTask(MyFavouritesActivity_ activity, String name, int flag, String sharedGroupName) {
        super(name, flag, sharedGroupName);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            MyFavouritesActivity_.callSuperLoadFavourites(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
