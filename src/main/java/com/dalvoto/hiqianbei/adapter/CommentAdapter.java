/*
 * Shows comments in RecyclerView rows, filling each row with the commenter's name or an anonymous
 * placeholder, the topic title, the content, the date and an avatar. Each bind also starts a
 * background query for that comment's replies, and ReplyQueryCallback fills the reply area of the
 * same holder when the query returns. Callers fill the internal list with addComments and empty it
 * with clearComments; neither call notifies the view, so the caller must refresh it afterwards. No
 * header row is built.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVQuery;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.CommentReply;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.FontManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommentAdapter extends UltimateViewAdapter<CommentAdapter.CommentViewHolder> {

    /**
     * Created empty in the constructor and never replaced; it is only appended to and cleared.
     */
    private List<Comment> comments;
	/**
	 * Used to inflate row layouts, and read through ReplyQueryCallback by ReplyClickListener to
	 * start the reply screen.
	 */
	Context context;

	public CommentAdapter(Context context) {
		this.context = context;
        comments = new ArrayList<Comment>();
	}

	/**
	 * The adapter has no header row, so no header holder is built and binding a header does
	 * nothing.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		return null;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
	}

	@Override
	public CommentViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = LayoutInflater.from(context).inflate(R.layout.activity_comment_item, parent, false);
		CommentViewHolder vh = new CommentViewHolder(v);
		return vh;
	}

	@Override
	public CommentViewHolder getViewHolder(View view) {
		return new CommentViewHolder(view);
	}

	/**
	 * Positions at or past the end of the comment list leave the holder untouched.
	 */
	@Override
	public void onBindViewHolder(CommentViewHolder holder, int position) {
		if (position < comments.size()) {
			Comment comment = comments.get(position);
			if (comment != null) {
                // The topic's mentor goes to the callback, which compares it with the signed-in
                // user to decide whether to offer a reply button.
                Mentor mentor = comment.getTopic().getMentor();

                AVQuery<CommentReply> query = AVQuery.getQuery(CommentReply.class);
                // The query tries the network first and falls back to cached results no older than
                // seven days.
                query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
                query.setMaxCacheAge(TimeUnit.DAYS.toMillis(7));
                // Only replies whose state field equals 1 and that point at this comment are
                // fetched.
                query.whereEqualTo("state", 1);
                query.whereEqualTo("comment", comment);
                // The callback keeps this holder and writes the reply views into it when the query
                // completes, after this method has returned.
                query.findInBackground(new ReplyQueryCallback(this, mentor, comment, holder));
            }
            holder.nicknameView.setText(comment.getUserNickname());
            holder.topicTitleView.setText(String.format("咨询话题: %s", comment.getTopic().getTitle()));
            FontManager.getInstance().applyTypeface(holder.contentView);
            holder.contentView.setText(comment.getContent());
            holder.dateView.setText(DateFormatter.format(comment.getCommentAt()));
            // Anonymous comments replace the nickname set above with a fixed anonymous name and
            // show the default portrait.
            if (comment.getBoolean("isAnonymous")) {
                holder.nicknameView.setText("匿名用户");
                holder.avatarView.setImageResource(R.drawable.pic_portrait_default);
            } else {
                // The default portrait is set before any lookup, so a recycled row whose user has
                // no avatar file does not keep the previous commenter's picture.
                holder.avatarView.setImageResource(R.drawable.pic_portrait_default);
                try {
                    // The avatar stays the default unless the user has an avatar file, which is
                    // loaded as a 50x50 thumbnail. Any failure is printed and otherwise ignored.
                    if (comment.getUser() != null && comment.getUser().getAVFile("avatar") != null) {
                        AVFile file = comment.getUser().getAVFile("avatar");
                        holder.avatarView.setImageURI(Uri.parse(file.getThumbnailUrl(false, 50, 50)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

	@Override
	public int getAdapterItemCount() {
		// Counts comments only; this adapter adds no header rows of its own.
		return comments.size();
	}

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Appends in order and treats a null list as no change. It sends no notification, so new rows
     * appear only after the caller notifies the adapter.
     */
    public void addComments(List<Comment> list) {
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                comments.add(list.get(i));
            }
        }
    }

    /**
     * Empties the list in place without notifying the adapter.
     */
    public void clearComments() {
        if (comments != null) {
            comments.clear();
        }
    }

	/**
	 * Holds the views of one comment row. The line, reply layout, reply content, reply button and
	 * reply date fields are set by ReplyQueryCallback, not by onBindViewHolder.
	 */
	static class CommentViewHolder extends UltimateRecyclerviewViewHolder {

		TextView nicknameView;
		TextView topicTitleView;
		TextView contentView;
		TextView dateView;
		SimpleDraweeView avatarView;
        ImageView lineView;
        LinearLayout replyLayout;
        LinearLayout replyContentLayout;
        TextView replyContentView;
        TextView replyButton;
        TextView replyDateView;


        public CommentViewHolder(View itemView) {
			super(itemView);
			nicknameView = (TextView) itemView.findViewById(R.id.textCommenterName);
			topicTitleView = (TextView) itemView.findViewById(R.id.textCommentTopicTitle);
			contentView = (TextView) itemView.findViewById(R.id.textCommentContent);
			dateView = (TextView) itemView.findViewById(R.id.textCommentDate);
			avatarView = (SimpleDraweeView) itemView.findViewById(R.id.imgAvatar);

            lineView = (ImageView) itemView.findViewById(R.id.imgCommentItemLine);
            replyLayout = (LinearLayout) itemView.findViewById(R.id.layoutReply);

            replyContentLayout = (LinearLayout) itemView.findViewById(R.id.layoutReplyContent);
            replyContentView = (TextView) itemView.findViewById(R.id.textReplyContent);
            replyButton = (TextView) itemView.findViewById(R.id.textCommentReply);
            replyDateView = (TextView) itemView.findViewById(R.id.textCommentReplyDate);
		}

	}
}
