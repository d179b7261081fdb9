package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Sends a click on the submit button to the activity's submitReply.
 */
class CommentReplySubmitListener implements View.OnClickListener {
    final CommentReplyActivity_ activity;

    CommentReplySubmitListener(CommentReplyActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitReply();
    }
}
