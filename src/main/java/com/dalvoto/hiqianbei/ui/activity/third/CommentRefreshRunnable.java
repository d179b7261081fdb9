package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Calls the activity's hideLoading when run, for example when posted to the UI thread.
 */
class CommentRefreshRunnable implements Runnable {
    final OrderProgressCommentActivity_ activity;

    CommentRefreshRunnable(OrderProgressCommentActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hideLoading();
    }
}
