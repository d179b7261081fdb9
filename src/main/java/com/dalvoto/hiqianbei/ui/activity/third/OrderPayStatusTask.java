package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls the showProgress bridge when executed.
 */
class OrderPayStatusTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayStatusTask(OrderPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperShowProgress(this.activity);
    }
}
