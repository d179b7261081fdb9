package com.dalvoto.hiqianbei.ui.activity;

/**
 * Holds the activity until run, then calls CommentActivity_.callSuperSetupRecyclerView on it.
 */
class CommentStartRunnable
    implements Runnable
{

    final CommentActivity_ activity;

    CommentStartRunnable(CommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperSetupRecyclerView(activity);
    }

}
