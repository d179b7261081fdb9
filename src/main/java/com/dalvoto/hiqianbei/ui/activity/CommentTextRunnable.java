package com.dalvoto.hiqianbei.ui.activity;

/**
 * Holds the activity and text until run, then passes both to access$1200.
 */
class CommentTextRunnable
    implements Runnable
{

    final CommentActivity_ activity;
    final String text;

    CommentTextRunnable(CommentActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        CommentActivity_.access$1200(activity, text);
    }

}
