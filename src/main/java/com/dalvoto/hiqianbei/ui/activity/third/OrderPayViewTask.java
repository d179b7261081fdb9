package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Calls hideSoftInput with the captured view when run.
 */
class OrderPayViewTask
        implements Runnable {
    final OrderPayActivity_ activity;
    final View view;

    OrderPayViewTask(OrderPayActivity_ paramOrderPayActivity_, View paramView) {
        this.activity = paramOrderPayActivity_;
        this.view = paramView;
    }

    @Override
    public void run() {
        this.activity.hideSoftInput(this.view);
    }
}
