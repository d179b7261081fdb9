package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Shows the captured text through the showToast bridge when run.
 */
class OrderPayFailStringTask
        implements Runnable {
    final OrderPayFailActivity_ activity;
    final String text;

    OrderPayFailStringTask(OrderPayFailActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        OrderPayFailActivity_.invokeSuperShowToast(this.activity, this.text);
    }
}
