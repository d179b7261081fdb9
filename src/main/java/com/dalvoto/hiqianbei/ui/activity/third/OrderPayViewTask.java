package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Calls the delayViewSlideInUp bridge with the captured view when run.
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
        OrderPayActivity_.invokeSuperDelayViewSlideInUp(this.activity, this.view);
    }
}
