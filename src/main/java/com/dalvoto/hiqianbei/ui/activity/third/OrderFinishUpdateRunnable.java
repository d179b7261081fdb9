/*
 * Captures the activity plus title, message, cancelOnTouchOutside and reLogin in final fields, and
 * when run passes them in that order to OrderFinishCommentActivity_.invokeSuperShowMessage;
 * holding the values lets the call be queued as a Runnable with its arguments fixed.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class OrderFinishUpdateRunnable implements Runnable {
    final OrderFinishCommentActivity_ activity;
    final String title;
    final String message;
    final boolean cancelOnTouchOutside;
    final boolean reLogin;

    OrderFinishUpdateRunnable(OrderFinishCommentActivity_ activity, String title, String message, boolean cancelOnTouchOutside, boolean reLogin) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.reLogin = reLogin;
    }

    @Override
    public void run() {
        OrderFinishCommentActivity_.invokeSuperShowMessage(activity, title, message, cancelOnTouchOutside, reLogin);
    }
}
