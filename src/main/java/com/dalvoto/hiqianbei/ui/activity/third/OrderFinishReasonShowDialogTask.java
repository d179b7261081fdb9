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

    OrderFinishReasonShowDialogTask(OrderFinishReasonActivity_ paramOrderFinishReasonActivity_, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2) {
        this.activity = paramOrderFinishReasonActivity_;
        this.title = paramString1;
        this.message = paramString2;
        this.cancelable = paramBoolean1;
        this.cancelOnTouchOutside = paramBoolean2;
    }

    @Override
    public void run() {
        OrderFinishReasonActivity_.invokeSuperShowMessage(this.activity, this.title, this.message,
                this.cancelable, this.cancelOnTouchOutside);
    }
}
