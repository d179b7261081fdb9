/*
 * Carries a refreshing flag to TabThirdSecondImpl.callSuperSetRefreshing when run, so the
 * superclass setRefreshing runs on the thread executing the runnable.
 */
package com.dalvoto.hiqianbei.ui.fragment;

class SetFlagRunnable implements Runnable {
    final TabThirdSecondImpl fragment;
    final boolean refreshing;

    SetFlagRunnable(TabThirdSecondImpl tabThirdSecondImpl, boolean refreshing) {
        this.fragment = tabThirdSecondImpl;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        TabThirdSecondImpl.callSuperSetRefreshing(this.fragment, this.refreshing);
    }
}
