/*
 * Captures an activity and an isLoading flag at construction; when run, passes both to
 * OrderFinishCommentActivity_.invokeSuperSetLoading, so the flag fixed at posting time is the one
 * applied.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class OrderFinishLoadingRunnable implements Runnable {
    final OrderFinishCommentActivity_ activity;
    final boolean isLoading;

    OrderFinishLoadingRunnable(OrderFinishCommentActivity_ activity, boolean isLoading) {
        this.activity = activity;
        this.isLoading = isLoading;
    }

    @Override
    public void run() {
        OrderFinishCommentActivity_.invokeSuperSetLoading(activity, isLoading);
    }
}
