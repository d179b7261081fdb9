package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Passes the tip text captured at construction to the showToast bridge when run.
 */
class OrderPayStringTask
        implements Runnable {
    final OrderPayActivity_ activity;
    final String text;

    OrderPayStringTask(OrderPayActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperShowToast(this.activity, this.text);
    }
}
