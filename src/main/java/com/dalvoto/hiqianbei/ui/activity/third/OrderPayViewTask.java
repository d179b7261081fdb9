package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Calls the delayViewSlideInUp bridge with the captured view when run.
 */
class OrderPayViewTask
        implements Runnable {
    final OrderPayActivity_ activity;
    final View view;

    OrderPayViewTask(OrderPayActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperDelayViewSlideInUp(this.activity, this.view);
    }
}
