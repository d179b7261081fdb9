/*
 * Click listener for the comment row of TopicDetailAdapter that opens CommentActivity_ for the
 * binder's topic.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dalvoto.hiqianbei.ui.activity.CommentActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class MentorCommentClickListener implements View.OnClickListener {
    final TopicDetailAdapter.CommentBinder binder;

    MentorCommentClickListener(TopicDetailAdapter.CommentBinder b) {
        binder = b;
    }

    @Override
    public void onClick(View v) {
        if (binder.topic != null) {
            Intent intent = new Intent(binder.context, CommentActivity_.class);
            // The topic is handed over through DataCache keyed by objectId, and the intent carries
            // only that id under "topic".
            DataCache.getInstance().put(binder.topic.getObjectId(), binder.topic);
            intent.putExtra("topic", binder.topic.getObjectId());
            binder.context.startActivity(intent);
        } else {
            // Without a topic there is nothing to open, so the click only shows a short toast.
            Toast.makeText(binder.context, "没有更多学员评价", Toast.LENGTH_SHORT).show();
        }
    }
}
