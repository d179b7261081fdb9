package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runnable that calls the showScheduleDialog bridge when executed.
 */
class OrderPayResetTask
        implements Runnable {
    final OrderPayActivity_ activity;

    OrderPayResetTask(OrderPayActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperShowScheduleDialog(this.activity);
    }
}
