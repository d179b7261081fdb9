package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls the hideScheduleDialog bridge when executed.
 */
class OrderPayRetryTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayRetryTask(OrderPayActivity_ paramOrderPayActivity_) {
        this.activity = paramOrderPayActivity_;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperHideScheduleDialog(this.activity);
    }
}
