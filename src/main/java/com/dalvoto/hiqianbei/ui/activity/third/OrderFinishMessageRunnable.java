/*
 * Captures an activity and a message text; when run, passes both to
 * OrderFinishCommentActivity_.invokeSuperShowToast, so the toast call can be posted as a Runnable.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class OrderFinishMessageRunnable implements Runnable {
    final OrderFinishCommentActivity_ activity;
    final String msg;

    OrderFinishMessageRunnable(OrderFinishCommentActivity_ activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        OrderFinishCommentActivity_.invokeSuperShowToast(activity, msg);
    }
}
