package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Sends a click on the reply button to the activity's replyComment.
 */
class OrderFinishCommentListener implements View.OnClickListener {
    final OrderFinishCommentActivity_ activity;

    OrderFinishCommentListener(OrderFinishCommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.replyComment();
    }
}
