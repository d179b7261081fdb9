package com.dalvoto.hiqianbei.ui.activity.fourth;

import java.util.List;

/**
 * When run, calls the base showFavourites with the captured list. A flag of true replaces the list; false
 * appends to it.
 */
class FavouritesListRunnable implements Runnable {

    final MyFavouritesActivity_ activity;
    final List list;
    final boolean flag;

    FavouritesListRunnable(MyFavouritesActivity_ activity, List list, boolean flag) {
        this.activity = activity;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public void run() {
        MyFavouritesActivity_.callSuperShowFavourites(activity, list, flag);
    }
}
