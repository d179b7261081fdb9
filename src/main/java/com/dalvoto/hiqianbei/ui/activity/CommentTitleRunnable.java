/*
 * Carries an activity and a boolean taken at construction; run passes them to
 * CommentActivity_.callSuperSetLoadMoreEnabled and does nothing else.
 */
package com.dalvoto.hiqianbei.ui.activity;

class CommentTitleRunnable
    implements Runnable
{

    final CommentActivity_ activity;
    final boolean flag;

    CommentTitleRunnable(CommentActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperSetLoadMoreEnabled(activity, flag);
    }

}
