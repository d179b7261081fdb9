package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls updateStatus when executed.
 */
class OrderPayStatusTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayStatusTask(OrderPayActivity_ paramOrderPayActivity_) {
        this.activity = paramOrderPayActivity_;
    }

    @Override
    public void run() {
        this.activity.updateStatus();
    }
}
