/*
 * Holds one activity, and when run calls CommentReplyActivity_.callSuperWatchInput on it, despite
 * the class name.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class CommentReplyLoadRunnable implements Runnable {
    final CommentReplyActivity_ activity;

    CommentReplyLoadRunnable(CommentReplyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentReplyActivity_.callSuperWatchInput(activity);
    }
}
