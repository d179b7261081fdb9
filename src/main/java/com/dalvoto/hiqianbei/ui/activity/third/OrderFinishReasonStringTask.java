package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Keeps the tip text fixed at construction and shows it through the showToast bridge when run.
 */
class OrderFinishReasonStringTask
        implements Runnable {
    final OrderFinishReasonActivity_ activity;
    final String text;

    OrderFinishReasonStringTask(OrderFinishReasonActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        OrderFinishReasonActivity_.invokeSuperShowToast(this.activity, this.text);
    }
}
