/*
 * Holds a CommentReplyActivity_ and a view so that
 * CommentReplyActivity_.callSuperDelayViewSlideInUp can be queued as a Runnable and called with
 * both later.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CommentReplyViewRunnable implements Runnable {
    final CommentReplyActivity_ activity;
    final View view;

    CommentReplyViewRunnable(CommentReplyActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        CommentReplyActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
