/*
 * Runnable holding a CommentActivity_ and one flag, which it passes to
 * CommentActivity_.callSuperSetEmptyState when run.
 */
package com.dalvoto.hiqianbei.ui.activity;

class CommentMoreTask implements Runnable {

    final CommentActivity_ owner;
    final boolean flag;

    @Override
    public void run() {
        CommentActivity_.callSuperSetEmptyState(owner, flag);
    }

    CommentMoreTask(CommentActivity_ commentActivity_, boolean flag) {
        owner = commentActivity_;
        this.flag = flag;
    }
}
