package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Sends a click on the topic row to the activity's openTopic.
 */
class OrderFinishTopicListener implements View.OnClickListener {
    final OrderFinishCommentActivity_ activity;

    OrderFinishTopicListener(OrderFinishCommentActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTopic();
    }
}
