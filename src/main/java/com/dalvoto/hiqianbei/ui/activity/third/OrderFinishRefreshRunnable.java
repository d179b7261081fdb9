/*
 * Keeps an OrderFinishCommentActivity_ and, when run, passes it to
 * OrderFinishCommentActivity_.invokeSuperLoadOrder, so that call can travel as a Runnable.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class OrderFinishRefreshRunnable implements Runnable {
    final OrderFinishCommentActivity_ activity;

    OrderFinishRefreshRunnable(OrderFinishCommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        OrderFinishCommentActivity_.invokeSuperLoadOrder(activity);
    }
}
