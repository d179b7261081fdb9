/*
 * Posted by OrderListFragment.showOrders; on the main thread it passes the stored list and clear
 * flag through callSuperShowOrders to TabThirdThird's showOrders. The list is held by reference.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import java.util.List;

class ShowOrdersRunnable implements Runnable {
    final OrderListFragment fragment;
    final List results;
    final boolean clear;

    ShowOrdersRunnable(OrderListFragment orderListFragment, List results, boolean clear) {
        this.fragment = orderListFragment;
        this.results = results;
        this.clear = clear;
    }

    @Override
    public void run() {
        OrderListFragment.callSuperShowOrders(this.fragment, this.results, this.clear);
    }
}
