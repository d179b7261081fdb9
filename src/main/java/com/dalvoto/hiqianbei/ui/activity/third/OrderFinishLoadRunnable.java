/*
 * Keeps an OrderFinishCommentActivity_ and, when run, passes it to
 * OrderFinishCommentActivity_.invokeSuperBindComment, so that call can travel as a Runnable.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class OrderFinishLoadRunnable implements Runnable {
    final OrderFinishCommentActivity_ activity;

    OrderFinishLoadRunnable(OrderFinishCommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderFinishCommentActivity_.invokeSuperBindComment(activity);
    }
}
