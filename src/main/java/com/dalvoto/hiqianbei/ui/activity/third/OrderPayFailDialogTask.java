package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Stores the dialog arguments in title, message, cancelable, cancelOnTouchOutside order and
 * replays them into the showMessage bridge.
 */
class OrderPayFailDialogTask
        implements Runnable {
    final OrderPayFailActivity_ activity;
    final boolean cancelOnTouchOutside;
    final boolean cancelable;
    final String message;
    final String title;

    OrderPayFailDialogTask(OrderPayFailActivity_ paramOrderPayFailActivity_, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2) {
        this.activity = paramOrderPayFailActivity_;
        this.title = paramString1;
        this.message = paramString2;
        this.cancelable = paramBoolean1;
        this.cancelOnTouchOutside = paramBoolean2;
    }

    @Override
    public void run() {
        OrderPayFailActivity_.invokeSuperShowMessage(this.activity, this.title, this.message,
                this.cancelable, this.cancelOnTouchOutside);
    }
}
