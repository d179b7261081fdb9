/*
 * Background task submitted by OrderListFragment.loadOrders; execute() runs TabThirdThird's
 * loadOrders through the static bridge on an executor thread and reports any Throwable to the
 * default handler.
 */
package com.dalvoto.hiqianbei.ui.fragment;

class RefreshTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final OrderListFragment fragment;

    RefreshTask(OrderListFragment orderListFragment, String arg0, int arg1, String arg2) {
        super(arg0, arg1, arg2);
        this.fragment = orderListFragment;
    }

    @Override
    public void execute() {
        try {
            OrderListFragment.callSuperLoadOrders(this.fragment);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
