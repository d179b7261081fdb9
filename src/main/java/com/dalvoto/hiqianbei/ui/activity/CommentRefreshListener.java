/*
 * Turns a pull-to-refresh gesture into CommentActivity.loadFirstPage, which resets paging to page
 * 0 and replaces the list.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentActivity owner;

    CommentRefreshListener(CommentActivity inCommentActivity) {
        super();
        owner = inCommentActivity;
    }

    @Override
    public void onRefresh() {
        owner.loadFirstPage();
    }
}
