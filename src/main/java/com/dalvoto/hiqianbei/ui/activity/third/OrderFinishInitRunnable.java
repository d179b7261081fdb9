/*
 * Keeps an OrderFinishCommentActivity_ and, when run, passes it to
 * OrderFinishCommentActivity_.invokeSuperShowProgress, so that call can travel as a Runnable.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class OrderFinishInitRunnable implements Runnable {
    final OrderFinishCommentActivity_ activity;

    OrderFinishInitRunnable(OrderFinishCommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderFinishCommentActivity_.invokeSuperShowProgress(activity);
    }
}
