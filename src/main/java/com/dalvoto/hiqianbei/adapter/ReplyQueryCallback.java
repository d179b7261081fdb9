/*
 * Receives the result of CommentAdapter's reply query and updates the reply area of the holder
 * captured at bind time. When replies exist, it shows the first as styled text with its date. When
 * none exist, it offers a reply button only if the signed-in user is the topic's mentor.
 */
package com.dalvoto.hiqianbei.adapter;

import android.text.Html;
import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.List;

class ReplyQueryCallback extends FindCallback<CommentReply> {

    /**
     * All four values are captured when the query starts, and ReplyClickListener reads adapter and
     * comment from here.
     */
    final CommentAdapter adapter;
    final Mentor mentor;
    final Comment comment;
    final CommentAdapter.CommentViewHolder holder;

    ReplyQueryCallback(CommentAdapter adapter, Mentor mentor, Comment comment, CommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.mentor = mentor;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void done(List<CommentReply> list, AVException e) {
        if (e == null) {
            if (list != null && list.size() > 0) {
                // Only the first result is shown, even when several replies match.
                CommentReply reply = list.get(0);

                // The font tag colours the mentor's nickname and label, followed by a reply
                // marker, the commenter's nickname and the reply text; Html.fromHtml turns this
                // markup into styled text.
                String replyHtml = "<font color='#6198cb'>" + mentor.getNickname() +
                        "(前辈)</font>   回复   " + comment.getUserNickname() + ":" + reply.getContent();
                holder.replyContentView.setText(Html.fromHtml(replyHtml));
                holder.replyDateView.setText(DateFormatter.format(reply.getReplyAt()));

                holder.lineView.setVisibility(View.VISIBLE);
                // The reply button area is hidden once a reply exists.
                holder.replyLayout.setVisibility(View.GONE);
                holder.replyContentLayout.setVisibility(View.VISIBLE);

            } else {
                // With no replies and a signed-in user who is not the mentor, the holder's reply
                // views are left as they were.
                if (mentor.getUser().getObjectId().equals(AVUser.getCurrentUser().getObjectId())) {
                    holder.lineView.setVisibility(View.GONE);
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    holder.replyButton.setOnClickListener(new ReplyClickListener(this));
                }
            }
        } else {
            // Query errors are only logged, and the holder is left as it was.
            Logger.warn("-----msg----->" + e.getMessage());
        }

    }
}
