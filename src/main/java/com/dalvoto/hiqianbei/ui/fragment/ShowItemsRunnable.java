/*
 * Holds a TabThirdSecondImpl and a raw item list; run() passes that same list reference to
 * callSuperSetOrders on the running thread.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import java.util.List;

class ShowItemsRunnable implements Runnable {
    final TabThirdSecondImpl fragment;
    final List items;

    ShowItemsRunnable(TabThirdSecondImpl tabThirdSecondImpl, List items) {
        this.fragment = tabThirdSecondImpl;
        this.items = items;
    }

    @Override
    public void run() {
        TabThirdSecondImpl.callSuperSetOrders(this.fragment, this.items);
    }
}
