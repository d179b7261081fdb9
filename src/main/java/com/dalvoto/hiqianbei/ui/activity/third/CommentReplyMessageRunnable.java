/*
 * Wraps one activity and message so that CommentReplyActivity_.callSuperShowMessage can be queued
 * as a Runnable and called with both later.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class CommentReplyMessageRunnable implements Runnable {
    final CommentReplyActivity_ activity;
    final String msg;

    CommentReplyMessageRunnable(CommentReplyActivity_ activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        CommentReplyActivity_.callSuperShowMessage(activity, msg);
    }
}
