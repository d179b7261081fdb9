/*
 * Passes its boolean to TabThirdSecondImpl.callSuperSetEmptyState when run, reaching that
 * superclass method on the thread executing the runnable.
 */
package com.dalvoto.hiqianbei.ui.fragment;

class ToggleRunnable implements Runnable {
    final TabThirdSecondImpl fragment;
    final boolean show;

    ToggleRunnable(TabThirdSecondImpl tabThirdSecondImpl, boolean show) {
        this.fragment = tabThirdSecondImpl;
        this.show = show;
    }

    @Override
    public void run() {
        TabThirdSecondImpl.callSuperSetEmptyState(this.fragment, this.show);
    }
}
