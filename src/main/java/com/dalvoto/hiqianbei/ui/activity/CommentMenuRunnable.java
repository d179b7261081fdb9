/*
 * Wraps one deferred call: run passes the held activity to
 * CommentActivity_.callSuperRegisterCommentReceiver and does nothing more.
 */
package com.dalvoto.hiqianbei.ui.activity;

class CommentMenuRunnable
    implements Runnable
{

    final CommentActivity_ activity;

    CommentMenuRunnable(CommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperRegisterCommentReceiver(activity);
    }

}
