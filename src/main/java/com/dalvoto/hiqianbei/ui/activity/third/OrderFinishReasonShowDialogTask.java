package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Fixes the dialog arguments at construction and replays them into the showMessage bridge when
 * run. The constructor order is title, message, cancelable, cancelOnTouchOutside.
 */
class OrderFinishReasonShowDialogTask
        implements Runnable {
    final OrderFinishReasonActivity_ activity;
    final boolean cancelOnTouchOutside;
    final boolean cancelable;
    final String message;
    final String title;

    OrderFinishReasonShowDialogTask(OrderFinishReasonActivity_ activity, String title, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void run() {
        OrderFinishReasonActivity_.invokeSuperShowMessage(this.activity, this.title, this.message,
                this.cancelable, this.cancelOnTouchOutside);
    }
}
