package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Wraps updateView in a Runnable so it can be executed later.
 */
class OrderFinishReasonUpdateTask
        implements Runnable {
    final OrderFinishReasonActivity_ activity;

    OrderFinishReasonUpdateTask(OrderFinishReasonActivity_ paramOrderFinishReasonActivity_) {
        this.activity = paramOrderFinishReasonActivity_;
    }

    @Override
    public void run() {
        this.activity.updateView();
    }
}
