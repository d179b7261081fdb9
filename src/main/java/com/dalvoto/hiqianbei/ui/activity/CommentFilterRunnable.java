package com.dalvoto.hiqianbei.ui.activity;

/**
 * Carries flag into CommentActivity_.access$1900 when run, keeping the activity
 * referenced meanwhile.
 */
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
        CommentActivity_.access$1900(activity, flag);
    }

}
