/*
 * Captures an activity, two strings and two flags at construction, then passes all five unchanged,
 * in the same order, to CommentReplyActivity_.callSuperUpdateViews when run, so that call can be
 * queued as a Runnable.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class CommentReplyUpdateRunnable implements Runnable {
    final CommentReplyActivity_ activity;
    final String title;
    final String status;
    final boolean refresh;
    final boolean comment;

    CommentReplyUpdateRunnable(CommentReplyActivity_ activity, String title, String status, boolean refresh, boolean comment) {
        this.activity = activity;
        this.title = title;
        this.status = status;
        this.refresh = refresh;
        this.comment = comment;
    }

    @Override
    public void run() {
        CommentReplyActivity_.callSuperUpdateViews(activity, title, status, refresh, comment);
    }
}
