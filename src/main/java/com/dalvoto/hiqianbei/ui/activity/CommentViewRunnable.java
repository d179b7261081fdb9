/*
 * Holds an activity and a View until run, then passes both to
 * CommentActivity_.callSuperDelayViewSlideInUp; the View reference is kept until that call.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

class CommentViewRunnable
    implements Runnable
{

    final CommentActivity_ activity;
    final View view;

    CommentViewRunnable(CommentActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        CommentActivity_.callSuperDelayViewSlideInUp(activity, view);
    }

}
