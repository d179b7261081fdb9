/*
 * Opens the reply screen for the comment held by its ReplyQueryCallback. The comment itself goes
 * to the screen through DataCache, keyed by its object id, and the id travels as the intent extra
 * named comment.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;
import android.view.View;

import com.dalvoto.hiqianbei.ui.activity.third.CommentReplyActivity_;
import com.dalvoto.hiqianbei.util.DataCache;

class ReplyClickListener implements View.OnClickListener {
    final ReplyQueryCallback callback;

    ReplyClickListener(ReplyQueryCallback callback) {
        this.callback = callback;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(callback.adapter.context, CommentReplyActivity_.class);
        // The cache entry is written before the activity starts, so the screen can find the
        // comment under the id in the extra.
        DataCache.getInstance().put(callback.comment.getObjectId(), callback.comment);
        intent.putExtra("comment", callback.comment.getObjectId());
        callback.adapter.context.startActivity(intent);
    }
}
