/*
 * Stores an activity and a String, and run passes both to
 * CommentActivity_.callSuperShowErrorMessage, so the text is fixed when the runnable is built.
 */
package com.dalvoto.hiqianbei.ui.activity;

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
        CommentActivity_.callSuperShowErrorMessage(activity, text);
    }

}
