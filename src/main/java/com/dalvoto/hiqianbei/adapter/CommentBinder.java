package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.FontManager;

/**
 * Binds the comment header, one comment and its avatar. avatarFile has to be set through
 * setAvatarFile before binding to take effect.
 */
public class CommentBinder extends DataBinder {

    Context context;
    Mentor mentor;
    private Topic topic;
    private Comment comment;
    private int commentCount;
    private AVFile avatarFile;

    public CommentBinder(UltimateDifferentViewTypeAdapter dataAdapter, Context context, Mentor mentor, Comment comment, int commentCount) {
        super(dataAdapter);
        this.context = context;
        this.mentor = mentor;
        // topic is only taken from a non-null comment, and bindCommentView later reads it without
        // a check.
        if (comment != null) {
            this.topic = comment.getTopic();
        }
        this.comment = comment;
        this.commentCount = commentCount;
    }

    @Override
    public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
        UltimateRecyclerviewViewHolder holder = createViewHolder(parent);
        return holder;
    }

    @Override
    public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        bindCommentView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public CommentViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentor_activity_comment, parent, false);
        CommentViewHolder viewHolder = new CommentViewHolder(view);

        return viewHolder;
    }

    public void bindCommentView(CommentViewHolder holder, int itemPosition) {
        // The header always shows the count passed in, even when no comment is shown. For example,
        // 12 gives "学员评价(12)".
        holder.header.setText(String.format("学员评价(%d)", commentCount));

        // An empty objectId counts as no comment. getObjectId must not return null here, or equals
        // throws.
        if (comment != null && !comment.getObjectId().equals("")) {
            holder.author.setText(comment.getUserNickname());
            holder.topicText.setText(topic.getTitle());
            FontManager.getInstance().applyTypeface(holder.content);
            holder.content.setText(comment.getContent());
            holder.commentAt.setText(DateFormatter.format(comment.getCommentAt()));
            // tipsText is only hidden here. In the other branch its visibility is left as the
            // layout sets it.
            holder.tipsText.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.GONE);
        }
        // The listener is attached in both branches. Its behaviour depends only on mentor, not on
        // comment.
        holder.container.setOnClickListener(new CommentClickListener(this));

        // This runs after the nickname is set, so an anonymous comment overrides it. The avatar is
        // then never loaded.
        if (comment != null && comment.getBoolean("isAnonymous")) {
            holder.author.setText("匿名用户");
        } else if (avatarFile != null) {
            // Any failure while building the 50x50 thumbnail URL is only printed, and the avatar
            // stays unchanged.
            try {
                String imageUrl = avatarFile.getThumbnailUrl(false, 50, 50);
                if (!TextUtils.isEmpty(imageUrl)) {
                    holder.avatar.setImageURI(Uri.parse(imageUrl));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static class CommentViewHolder extends UltimateRecyclerviewViewHolder {
        LinearLayout container;
        TextView header;
        SimpleDraweeView avatar;
        TextView author;
        TextView topicText;
        TextView content;
        TextView commentAt;
        TextView tipsText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.commentContainer);
            header = (TextView) itemView.findViewById(R.id.commentHeader);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.imgAvatar);
            author = (TextView) itemView.findViewById(R.id.commentAuthor);
            topicText = (TextView) itemView.findViewById(R.id.commentTopic);
            content = (TextView) itemView.findViewById(R.id.commentContent);
            commentAt = (TextView) itemView.findViewById(R.id.commentAt);
            tipsText = (TextView) itemView.findViewById(R.id.commentTips);
        }
    }

    public void setAvatarFile(AVFile avatarFile) {
        this.avatarFile = avatarFile;
    }
}
