package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Shows the tip text captured at construction when run.
 */
class OrderPayStringTask
        implements Runnable {
    final OrderPayActivity_ activity;
    final String text;

    OrderPayStringTask(OrderPayActivity_ paramOrderPayActivity_, String paramString) {
        this.activity = paramOrderPayActivity_;
        this.text = paramString;
    }

    @Override
    public void run() {
        this.activity.showTip(this.text);
    }
}
