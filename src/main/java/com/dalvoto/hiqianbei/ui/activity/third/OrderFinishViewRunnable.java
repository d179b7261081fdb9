/*
 * Captures an activity and a view; when run, passes both to
 * OrderFinishCommentActivity_.invokeSuperDelayViewSlideInUp, so that call can be deferred as a
 * Runnable.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class OrderFinishViewRunnable implements Runnable {
    final OrderFinishCommentActivity_ activity;
    final View view;

    OrderFinishViewRunnable(OrderFinishCommentActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        OrderFinishCommentActivity_.invokeSuperDelayViewSlideInUp(activity, view);
    }
}
