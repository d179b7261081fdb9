package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls the hideScheduleDialog bridge when executed.
 */
class OrderPayRetryTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayRetryTask(OrderPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperHideScheduleDialog(this.activity);
    }
}
