/*
 * Holds one activity, and when run calls CommentReplyActivity_.callSuperLoadComment on it, despite
 * the class name.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class CommentReplyRefreshRunnable implements Runnable {
    final CommentReplyActivity_ activity;

    CommentReplyRefreshRunnable(CommentReplyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentReplyActivity_.callSuperLoadComment(activity);
    }
}
