/*
 * Holds one activity so that CommentReplyActivity_.callSuperInitComment can be queued as a
 * Runnable and run later.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class CommentReplyInitRunnable implements Runnable {
    final CommentReplyActivity_ activity;

    CommentReplyInitRunnable(CommentReplyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentReplyActivity_.callSuperInitComment(activity);
    }
}
