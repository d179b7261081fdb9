/*
 * Renders a topic detail screen as a two-row list: one row for the topic body with an optional
 * mentor header, and one row for a single comment preview with a count header. The adapter
 * registers a TopicContentBinder for CONTENT and a CommentBinder for COMMENT. Each list position
 * maps to a binder through ContentType, so row order follows the enum's declaration order. An
 * avatar can be supplied after construction through setMentorAvatar, which makes the comment row
 * rebind. Row clicks open the mentor profile or the full comment list, passing objects by key
 * through DataCache.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.dalvoto.hiqianbei.util.Logger;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TopicDetailAdapter extends UltimateDifferentViewTypeAdapter {
    /**
     * Kept so setMentorAvatar can reach the comment row after construction.
     */
    private CommentBinder commentBinder;

    public TopicDetailAdapter(Context context, Topic topic, boolean showMentor,
                              Comment comment, int commentCount) {
        // The same CommentBinder instance is both stored and registered, so avatar updates reach
        // the binder the list actually renders.
        commentBinder = new CommentBinder(this, context, topic,
                comment, commentCount);
        putBinder(ContentType.CONTENT, new TopicContentBinder(this, context,
                topic, showMentor));
        putBinder(ContentType.COMMENT, commentBinder);
    }

    /**
     * Forwards an avatar that loads after construction to the comment row, which then redraws
     * itself.
     */
    public void setMentorAvatar(AVFile avatarFile) {
        if (commentBinder != null) {
            commentBinder.setAvatar(avatarFile);
        }
    }

    private enum ContentType {
        CONTENT, COMMENT
    }

    /**
     * Position i maps straight to the i-th constant, so position 0 is CONTENT and position 1 is
     * COMMENT. This holds only while each binder reports one item and the item count equals the
     * number of constants.
     */
    @Override
    public Enum getEnumFromPosition(int i) {
        return ContentType.values()[i];
    }

    /**
     * The value is treated as an ordinal, so the same lookup turns a stored view type back into
     * its ContentType.
     */
    @Override
    public Enum getEnumFromOrdinal(int i) {
        return ContentType.values()[i];
    }

    /**
     * Two rows, one per ContentType constant; adding a constant adds a row and needs a matching
     * binder in the constructor.
     */
    @Override
    public int getAdapterItemCount() {
        return ContentType.values().length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder w, int i) {

    }

    @Override
    public long generateHeaderId(int i) {
        return i;
    }


    /**
     * Binds the comment preview row: a header with the total count, the one Comment passed in if
     * it is present, and a click target that leads to the full comment list.
     */
    public class CommentBinder extends DataBinder {
        private Comment comment;
        Context context;
        private int commentCount;
        Topic topic;
        private AVFile avatarFile;

        public CommentBinder(UltimateDifferentViewTypeAdapter adapter,
                             Context context, Topic topic, Comment comment, int commentCount) {
            super(adapter);
            this.context = context;
            this.topic = topic;
            this.comment = comment;
            this.commentCount = commentCount;
        }

        @Override
        public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
            return createCommentViewHolder(parent);
        }

        public CommentViewHolder createCommentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentor_activity_comment, parent, false);
            return new CommentViewHolder(view);
        }

        @Override
        public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
            bindComment((CommentViewHolder) holder, position);
        }

        public void bindComment(CommentViewHolder holder, int position) {
            // The header shows the passed-in commentCount, not the number of comments held. For
            // example, commentCount 12 shows (12) even though only one comment is displayed.
            holder.header.setText(String.format("学员评价(%d)", commentCount));
            // A null comment, or one whose objectId is empty, hides the whole container. Otherwise
            // the fields are filled and the tips text is hidden.
            if (comment == null || comment.getObjectId().equals("")) {
                holder.container.setVisibility(View.GONE);
            } else {
                holder.author.setText(comment.getUserNickname());
                holder.topicTitle.setText(topic.getTitle());
                FontManager.getInstance().applyTypeface(holder.content);
                holder.content.setText(comment.getContent());
                holder.commentAt.setText(DateFormatter.format(comment.getCommentAt()));
                holder.tips.setVisibility(View.GONE);
            }

            // The listener is attached even when the container is hidden; with a null topic it
            // only shows a toast.
            holder.container.setOnClickListener(new MentorCommentClickListener(this));

            // This runs after the branch above, so for an anonymous comment it overrides the
            // nickname set there and skips the avatar. The avatar, set through setMentorAvatar, is
            // loaded only for non-anonymous comments and only once it has arrived.
            if (comment != null && comment.getBoolean("isAnonymous")) {
                holder.author.setText("匿名用户");
            } else if (avatarFile != null) {
                // Requests a 50x50 thumbnail URL from AVFile instead of the full image.
                holder.avatar.setImageURI(Uri.parse(avatarFile.getThumbnailUrl(false, 50, 50)));
            }
        }

        public void setAvatar(AVFile avatar) {
            avatarFile = avatar;
            // Item 0 is used because this binder holds one row. The change notice makes that row
            // rebind, so the new avatar appears.
            notifyBinderItemChanged(0);
        }

        @Override
        public int getItemCount() {
            // Always one row, matching the one-position-per-constant mapping in
            // getEnumFromPosition.
            return 1;
        }

        /**
         * Looks up each child view once per inflated mentor_activity_comment row.
         */
        class CommentViewHolder extends UltimateRecyclerviewViewHolder {
            public LinearLayout container;
            public TextView header;
            public SimpleDraweeView avatar;
            public TextView author;
            public TextView topicTitle;
            public TextView content;
            public TextView commentAt;
            public TextView tips;

            public CommentViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.commentContainer);
                header = (TextView) itemView.findViewById(R.id.commentHeader);
                avatar = (SimpleDraweeView) itemView.findViewById(R.id.imgAvatar);
                author = (TextView) itemView.findViewById(R.id.commentAuthor);
                topicTitle = (TextView) itemView.findViewById(R.id.commentTopic);
                content = (TextView) itemView.findViewById(R.id.commentContent);
                commentAt = (TextView) itemView.findViewById(R.id.commentAt);
                tips = (TextView) itemView.findViewById(R.id.commentTips);
            }
        }
    }

    /**
     * Binds the topic body row: an optional mentor header, the title, the tags joined into one
     * line, and the HTML content.
     */
    public class TopicContentBinder extends DataBinder {
        Context context;
        private boolean showMentor;
        private Topic topic;

        public TopicContentBinder(UltimateDifferentViewTypeAdapter adapter,
                                  Context context, Topic topic, boolean showMentor) {
            super(adapter);
            this.context = context;
            this.topic = topic;
            this.showMentor = showMentor;
        }

        @Override
        public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
            return createContentViewHolder(parent);
        }

        public TopicContentViewHolder createContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_activity_content, parent, false);
            return new TopicContentViewHolder(view);
        }

        @Override
        public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
            bindContent((TopicContentViewHolder) holder, position);
        }

        /**
         * The topic must be non-null, but its mentor may be null.
         */
        public void bindContent(TopicContentViewHolder holder, int position) {
            Mentor mentor = topic.getMentor();

            // The header is hidden when no mentor is attached or showMentor is false, and in that
            // case no profile click listener is set.
            if (mentor == null || !showMentor) {
                holder.headerContainer.setVisibility(View.GONE);

            } else {
                holder.mentorName.setText(mentor.getNickname());
                // Company and job are each trimmed and joined by one space; for example " X " and
                // "Y" give "X Y".
                holder.mentorCompany.setText(mentor.getCompany().trim() + " " + mentor.getJob().trim());
                List<AVFile> photos = mentor.getPhotos();
                // Only the first photo is used, as a 100x100 thumbnail. A null list, an empty list
                // or a null first entry leaves the avatar unset.
                if (photos != null && photos.size() > 0) {
                    AVFile file = photos.get(0);
                    if (file != null) {
                        holder.mentorAvatar.setImageURI(Uri.parse(file.getThumbnailUrl(false, 100, 100)));
                    }
                }
                holder.headerContainer.setOnClickListener(
                        new MentorProfileClickListener(this, mentor));
            }

            holder.topicTitle.setText(topic.getTitle());
            // Each tag is followed by two spaces, so ["a","b"] becomes "a  b  " with a trailing
            // gap. Null tags set empty text, so a recycled row shows no leftover tags.
            List<String> tags = topic.getTags();
            if (tags != null) {
                StringBuilder tagBuilder = new StringBuilder();
                for (String tag : tags) {
                    tagBuilder.append(tag).append("  ");
                }
                holder.topicTag.setText(tagBuilder.toString());
            } else {
                holder.topicTag.setText("");
            }

            FontManager.getInstance().applyTypeface(holder.topicContent);

            String content = topic.getContent();
            Logger.warn("------content------>" + content);
            // Rewrite <p> and <div> blocks as <pp> tags before rendering
            if (!android.text.TextUtils.isEmpty(content)) {
                // Only exact lowercase tags without attributes match: <p class="x"> or <P> stay
                // unchanged. Null or empty content skips the rewrite and is passed on as it is.
                content = content.replace("<p>", "<pp>")
                        .replace("</p>", "</pp>")
                        .replace("<div>", "<pp>")
                        .replace("</div>", "</pp>");
            }
            // RemoteImageGetter is passed so that img tags in the content can load their remote
            // images.
            holder.topicContent.setHtmlFromString(content, new HtmlTextView.RemoteImageGetter());
        }

        @Override
        public int getItemCount() {
            // One row, the topic body.
            return 1;
        }

        /**
         * Holds the views of topic_activity_content. The mentor views sit inside headerContainer,
         * so hiding it hides them all.
         */
        class TopicContentViewHolder extends UltimateRecyclerviewViewHolder {
            public RelativeLayout headerContainer;
            public SimpleDraweeView mentorAvatar;
            public TextView mentorName;
            public TextView mentorCompany;
            public TextView topicTitle;
            public TextView topicTag;
            public HtmlTextView topicContent;

            public TopicContentViewHolder(View itemView) {
                super(itemView);
                headerContainer = (RelativeLayout) itemView.findViewById(R.id.headerContainer);
                mentorAvatar = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
                mentorName = (TextView) itemView.findViewById(R.id.mentorName);
                mentorCompany = (TextView) itemView.findViewById(R.id.mentorCompany);
                topicTitle = (TextView) itemView.findViewById(R.id.topicTitle);
                topicTag = (TextView) itemView.findViewById(R.id.topicTag);
                topicContent = (HtmlTextView) itemView.findViewById(R.id.topicContent);
            }
        }
    }

}
