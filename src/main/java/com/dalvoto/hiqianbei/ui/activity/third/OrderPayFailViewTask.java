package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Calls the delayViewSlideInUp bridge with the view captured at construction.
 */
class OrderPayFailViewTask
        implements Runnable {
    final OrderPayFailActivity_ activity;
    final View view;

    OrderPayFailViewTask(OrderPayFailActivity_ paramOrderPayFailActivity_, View paramView) {
        this.activity = paramOrderPayFailActivity_;
        this.view = paramView;
    }

    @Override
    public void run() {
        OrderPayFailActivity_.invokeSuperDelayViewSlideInUp(this.activity, this.view);
    }
}
