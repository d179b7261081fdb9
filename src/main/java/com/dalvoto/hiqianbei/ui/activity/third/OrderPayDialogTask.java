package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Stores the dialog arguments in title, message, cancelable, cancelOnTouchOutside order for a
 * later showMessage bridge call.
 */
class OrderPayDialogTask
        implements Runnable {
    final OrderPayActivity_ activity;
    final boolean cancelOnTouchOutside;
    final boolean cancelable;
    final String message;
    final String title;

    OrderPayDialogTask(OrderPayActivity_ paramOrderPayActivity_, String paramString1, String paramString2, boolean paramBoolean1, boolean paramBoolean2) {
        this.activity = paramOrderPayActivity_;
        this.title = paramString1;
        this.message = paramString2;
        this.cancelable = paramBoolean1;
        this.cancelOnTouchOutside = paramBoolean2;
    }

    @Override
    public void run() {
        OrderPayActivity_.invokeSuperShowMessage(this.activity, this.title, this.message,
                this.cancelable, this.cancelOnTouchOutside);
    }
}
