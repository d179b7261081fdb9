package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls the showProgress bridge when executed.
 */
class OrderPayStatusTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayStatusTask(OrderPayActivity_ paramOrderPayActivity_) {
        this.activity = paramOrderPayActivity_;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperShowProgress(this.activity);
    }
}
