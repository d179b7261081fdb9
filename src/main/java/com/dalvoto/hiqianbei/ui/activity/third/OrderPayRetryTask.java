package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls retryRequest when executed.
 */
class OrderPayRetryTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayRetryTask(OrderPayActivity_ paramOrderPayActivity_) {
        this.activity = paramOrderPayActivity_;
    }

    @Override
    public void run() {
        this.activity.retryRequest();
    }
}
