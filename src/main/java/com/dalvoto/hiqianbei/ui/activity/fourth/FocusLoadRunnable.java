package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, calls the base hideLoading on the captured activity.
 */
class FocusLoadRunnable implements Runnable {

    final MyFocusActivity_ activity;

    FocusLoadRunnable(MyFocusActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyFocusActivity_.callSuperReloadData(activity);
    }
}
