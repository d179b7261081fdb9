package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls the showProgress bridge when executed.
 */
class OrderPayFailResetTask
        implements Runnable {
    final OrderPayFailActivity_ activity;

    OrderPayFailResetTask(OrderPayFailActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderPayFailActivity_.invokeSuperShowProgress(this.activity);
    }
}
