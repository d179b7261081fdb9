package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Wraps the showProgress bridge in a Runnable so it can be executed later.
 */
class OrderFinishReasonUpdateTask
        implements Runnable {
    final OrderFinishReasonActivity_ activity;

    OrderFinishReasonUpdateTask(OrderFinishReasonActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderFinishReasonActivity_.invokeSuperShowProgress(this.activity);
    }
}
