package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Shows the captured text through the showToast bridge when run.
 */
class OrderPayFailStringTask
        implements Runnable {
    final OrderPayFailActivity_ activity;
    final String text;

    OrderPayFailStringTask(OrderPayFailActivity_ paramOrderPayFailActivity_, String paramString) {
        this.activity = paramOrderPayFailActivity_;
        this.text = paramString;
    }

    @Override
    public void run() {
        OrderPayFailActivity_.invokeSuperShowToast(this.activity, this.text);
    }
}
