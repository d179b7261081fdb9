/*
 * Posted by OrderListFragment.showToast; run() hands the message through callSuperShowToast to the
 * superclass showToast on the main thread, avoiding a repost.
 */
package com.dalvoto.hiqianbei.ui.fragment;

class ShowErrorRunnable implements Runnable {
    final OrderListFragment fragment;
    final String message;

    ShowErrorRunnable(OrderListFragment orderListFragment, String message) {
        this.fragment = orderListFragment;
        this.message = message;
    }

    @Override
    public void run() {
        OrderListFragment.callSuperShowToast(this.fragment, this.message);
    }
}
