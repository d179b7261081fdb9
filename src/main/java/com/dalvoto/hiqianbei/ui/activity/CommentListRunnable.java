/*
 * Captures an activity, a raw List of comments and a refresh flag, and on run hands all three to
 * CommentActivity_.callSuperAddComments; the List reference is kept as given, so changes made to
 * it before run are seen.
 */
package com.dalvoto.hiqianbei.ui.activity;

import java.util.List;

class CommentListRunnable
    implements Runnable
{

    final CommentActivity_ activity;
    final List comments;
    final boolean refresh;

    CommentListRunnable(CommentActivity_ activity, List comments, boolean refresh) {
        this.activity = activity;
        this.comments = comments;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperAddComments(activity, comments, refresh);
    }

}
