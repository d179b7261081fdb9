package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Calls the delayViewSlideInUp bridge with the view captured at construction.
 */
class OrderPayFailViewTask
        implements Runnable {
    final OrderPayFailActivity_ activity;
    final View view;

    OrderPayFailViewTask(OrderPayFailActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        OrderPayFailActivity_.invokeSuperDelayViewSlideInUp(this.activity, this.view);
    }
}
