package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls the buildScheduleDialog bridge when executed.
 */
class OrderPayRefreshTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayRefreshTask(OrderPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperBuildScheduleDialog(this.activity);
    }
}
