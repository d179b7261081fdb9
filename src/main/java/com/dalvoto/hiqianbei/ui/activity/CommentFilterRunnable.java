/*
 * Holds an activity and a boolean fixed at construction, and run forwards both to
 * CommentActivity_.callSuperSetRefreshingState, so every run passes the same value.
 */
package com.dalvoto.hiqianbei.ui.activity;

class CommentFilterRunnable
    implements Runnable
{

    final CommentActivity_ activity;
    final boolean flag;

    CommentFilterRunnable(CommentActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperSetRefreshingState(activity, flag);
    }

}
