package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Hands the view captured at construction to the delayViewSlideInUp bridge when run.
 */
class OrderFinishReasonViewTask
        implements Runnable {
    final OrderFinishReasonActivity_ activity;
    final View view;

    OrderFinishReasonViewTask(OrderFinishReasonActivity_ paramOrderFinishReasonActivity_, View paramView) {
        this.activity = paramOrderFinishReasonActivity_;
        this.view = paramView;
    }

    @Override
    public void run() {
        OrderFinishReasonActivity_.invokeSuperDelayViewSlideInUp(this.activity, this.view);
    }
}
