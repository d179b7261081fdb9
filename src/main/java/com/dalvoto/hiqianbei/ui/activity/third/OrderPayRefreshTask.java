package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls refresh when executed.
 */
class OrderPayRefreshTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayRefreshTask(OrderPayActivity_ paramOrderPayActivity_) {
        this.activity = paramOrderPayActivity_;
    }

    @Override
    public void run() {
        this.activity.refresh();
    }
}
