/*
 * Runnable holding a TabThirdSecondImpl; run() calls its static callSuperLoadOrders bridge on
 * whatever thread runs it.
 */
package com.dalvoto.hiqianbei.ui.fragment;

class RefreshRunnable implements Runnable {
    final TabThirdSecondImpl fragment;

    RefreshRunnable(TabThirdSecondImpl tabThirdSecondImpl) {
        this.fragment = tabThirdSecondImpl;
    }

    @Override
    public void run() {
        TabThirdSecondImpl.callSuperLoadOrders(this.fragment);
    }
}
