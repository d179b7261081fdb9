package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Hands the view captured at construction to the delayViewSlideInUp bridge when run.
 */
class OrderFinishReasonViewTask
        implements Runnable {
    final OrderFinishReasonActivity_ activity;
    final View view;

    OrderFinishReasonViewTask(OrderFinishReasonActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        OrderFinishReasonActivity_.invokeSuperDelayViewSlideInUp(this.activity, this.view);
    }
}
