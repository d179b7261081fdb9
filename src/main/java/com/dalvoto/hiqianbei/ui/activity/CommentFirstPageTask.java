/*
 * Runnable that keeps a CommentActivity_, two strings and two flags from construction, then passes
 * all five unchanged to CommentActivity_.callSuperOpenWebPage when run on whatever thread executes
 * it.
 */
package com.dalvoto.hiqianbei.ui.activity;

class CommentFirstPageTask implements Runnable {

    final CommentActivity_ owner;
    final String firstArg;
    final String secondArg;
    final boolean firstFlag;
    final boolean secondFlag;

    @Override
    public void run() {
        CommentActivity_.callSuperOpenWebPage(owner, firstArg, secondArg, firstFlag, secondFlag);
    }

    CommentFirstPageTask(CommentActivity_ commentActivity_, String firstArg, String secondArg, boolean firstFlag, boolean secondFlag) {
        owner = commentActivity_;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
