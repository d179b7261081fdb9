/*
 * Turns a showMessage call on the fail screen into a Runnable that can run later; run() hands the
 * stored title, message and two flags unchanged to OrderPayFailActivity_.invokeSuperShowMessage.
 */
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

    /**
     * No argument is checked here; whatever is captured is exactly what the dialog receives.
     */
    OrderPayFailDialogTask(OrderPayFailActivity_ activity, String title, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    @Override
    public void run() {
        OrderPayFailActivity_.invokeSuperShowMessage(this.activity, this.title, this.message,
                this.cancelable, this.cancelOnTouchOutside);
    }
}
