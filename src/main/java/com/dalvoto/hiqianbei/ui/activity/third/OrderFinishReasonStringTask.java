package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Keeps the tip text fixed at construction and shows it through showTip when run.
 */
class OrderFinishReasonStringTask
        implements Runnable {
    final OrderFinishReasonActivity_ activity;
    final String text;

    OrderFinishReasonStringTask(OrderFinishReasonActivity_ paramOrderFinishReasonActivity_, String paramString) {
        this.activity = paramOrderFinishReasonActivity_;
        this.text = paramString;
    }

    @Override
    public void run() {
        this.activity.showTip(this.text);
    }
}
