package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the base loadMoreFavourites. Any throwable is handed to the default uncaught
 * exception handler rather than dropped by the executor.
 */
class FavouritesLoadTask extends BackgroundExecutor.Task {

    final MyFavouritesActivity_ activity;

    FavouritesLoadTask(MyFavouritesActivity_ activity, String name, int flag, String sharedGroupName) {
        super(name, flag, sharedGroupName);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            MyFavouritesActivity_.callSuperLoadMoreFavourites(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
