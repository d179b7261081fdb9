/*
 * Defers one call: when run, it passes the stored activity to CommentActivity_.callSuperFinishPage
 * and does nothing else.
 */
package com.dalvoto.hiqianbei.ui.activity;

class CommentBackRunnable
    implements Runnable
{

    final CommentActivity_ activity;

    CommentBackRunnable(CommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperFinishPage(activity);
    }

}
