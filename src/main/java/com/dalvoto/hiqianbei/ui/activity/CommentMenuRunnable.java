package com.dalvoto.hiqianbei.ui.activity;

/**
 * Holds the activity until run, then calls CommentActivity_.access$1800 on
 * it.
 */
class CommentMenuRunnable
    implements Runnable
{

    final CommentActivity_ activity;

    CommentMenuRunnable(CommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentActivity_.access$1800(activity);
    }

}
