package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Holds the arguments of one showLoading call so it can be shown later, for example from a
 * background thread.
 */
class CommentDialogRunnable implements Runnable {
    final OrderProgressCommentActivity_ activity;
    final String title;
    final String message;
    final boolean cancelable;
    final boolean dismissOnTouch;

    CommentDialogRunnable(OrderProgressCommentActivity_ activity, String title, String message, boolean cancelable, boolean dismissOnTouch) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.dismissOnTouch = dismissOnTouch;
    }

    public void run() {
        activity.showLoading(title, message, cancelable, dismissOnTouch);
    }
}
