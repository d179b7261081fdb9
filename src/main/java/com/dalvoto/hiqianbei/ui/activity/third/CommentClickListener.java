/*
 * Click listener that forwards each clicked view to the activity's btnComment, so the view click
 * drives comment submission.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final OrderProgressCommentActivity_ activity;

    CommentClickListener(OrderProgressCommentActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.btnComment(view);
    }
}
