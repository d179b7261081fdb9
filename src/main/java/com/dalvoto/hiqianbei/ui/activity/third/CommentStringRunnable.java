/*
 * Runnable that keeps one activity and one message and, when run, passes the message to the
 * activity's showToast.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

class CommentStringRunnable implements Runnable {
    final OrderProgressCommentActivity_ activity;
    final String message;

    CommentStringRunnable(OrderProgressCommentActivity_ activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        activity.showToast(message);
    }
}
