/*
 * Shows topics in rows of the main_tab_first_item layout, each with the topic's title, summary and
 * tags plus its mentor's title, name, tags and photo. It is a plain RecyclerView.Adapter, so every
 * position is a topic and there are no header rows. Each holder gets its two click listeners once,
 * in its constructor; bindTopic then stores the current mentor and topic as view tags, and the
 * listeners read those tags when tapped. addTopic, addTopics and clear change the list without
 * notifying the view.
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
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.util.FontManager;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter {

    /**
     * Package-private so the click listeners can start activities from it.
     */
    final Context context;
    private ArrayList<Topic> topics;

    public TopicListAdapter(Context context) {
        this.context = context;
        this.topics = new ArrayList<Topic>();
    }

    /**
     * Returns the adapter's own list; changes made through it change what is shown.
     */
    public ArrayList<Topic> getTopics() {
        return topics;
    }

    public TopicViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_tab_first_item, parent, false);
        TopicViewHolder holder = new TopicViewHolder(view);
        return holder;
    }

    /**
     * Fills one row from the topic at position. A topic without a mentor gets empty title and name
     * text, and its mentor tags and avatar are cleared.
     */
    public void bindTopic(TopicViewHolder holder, int position) {
        // position must be below the list size, since it is read here without a bounds check.
        final Topic topic = topics.get(position);
        Mentor mentor = topic.getMentor();
        // 设置mentor的头衔和姓名

        holder.mentorTitleText.setText(mentor!=null ? (!TextUtils.isEmpty(mentor.getTitle()) ? mentor.getTitle() : "") : "");
        holder.mentorNameText.setText(mentor!=null ? (!TextUtils.isEmpty(mentor.getNickname()) ? mentor.getNickname() : "") : "");
        // 设置话题的标题和摘要
        holder.titleText.setText(topic.getTitle());
        FontManager.getInstance().applyTypeface(holder.summaryText);
        holder.summaryText.setText(topic.getSummary());
        // 设置mentor的标签
        if (mentor != null) {
            List<String> mentorTags = mentor.getTags();
            StringBuilder mentorTagBuilder = new StringBuilder();
            if (mentorTags != null && mentorTags.size() > 0) {
                for (int t = 0; t < mentorTags.size(); t++) {
                    // 控制长度
                    if (mentorTagBuilder.toString().length() <= 20) {
                        mentorTagBuilder.append(mentorTags.get(t)).append("  ");
                    }
                }
                holder.mentorTagText.setText(mentorTagBuilder);
            } else {
                holder.mentorTagText.setText("");
            }
        } else {
            holder.mentorTagText.setText("");
        }

        // 设置topic的tag
        List<String> topicTags = topic.getTags();
        StringBuilder topicTagBuilder = new StringBuilder();
        if (topicTags != null && topicTags.size() > 0) {
            // Every topic tag is joined with two spaces and no length limit, e.g. "a" and "b" give
            // "a  b  ".
            for (int i = 0; i < topicTags.size(); i++) {
                topicTagBuilder.append(topicTags.get(i)).append("  ");
            }
            holder.tagText.setText(topicTagBuilder);
        } else {
            holder.tagText.setText("");
        }
        // The mentor may be null here; MentorItemClickListener2 then returns without opening
        // anything.
        holder.jobAndNameLayout.setTag(mentor);
        holder.contentLayout.setTag(topic);
        // 头像
        if (mentor != null) {
            List<AVFile> photos = mentor.getPhotos();
            // With a mentor, the image changes only when the first photo gives a non-empty 720x720
            // thumbnail URL.
            if (photos != null && photos.size() > 0) {
                AVFile avatarFile = photos.get(0);
                if (avatarFile != null) {
                    String photoUrl = avatarFile.getThumbnailUrl(false, 720, 720);
                    if (!TextUtils.isEmpty(photoUrl)) {
                        holder.avatarImage.setImageURI(Uri.parse(photoUrl));
                    }
                }
            }
        } else {
            holder.avatarImage.setImageURI((Uri) null);
        }
    }

    /**
     * A null item is ignored; duplicates are kept.
     */
    public void addTopic(Topic item) {
        if (item == null) {
            return;
        }
        topics.add(item);
    }

    /**
     * Appends in the given order; a null list is ignored.
     */
    public void addTopics(List<Topic> items) {
        if (items == null) {
            return;
        }
        int length = items.size();
        for (int i = 0; i < length; i++) {
            topics.add(items.get(i));
        }
    }

    public void clear() {
        if (topics != null) {
            topics.clear();
        }
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTopic((TopicViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Listeners are attached once per holder here, not per bind; they find the row's data through
     * the tags bindTopic sets.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {

        public TextView mentorTitleText;
        public TextView mentorNameText;
        public TextView titleText;
        public TextView tagText;
        public TextView summaryText;
        public TextView mentorTagText;
        public SimpleDraweeView avatarImage;
        public LinearLayout contentLayout;
        public LinearLayout jobAndNameLayout;


        public TopicViewHolder(View itemView) {
            super(itemView);
            avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
            mentorTitleText = (TextView) itemView.findViewById(R.id.textMentorTitle);
            mentorNameText = (TextView) itemView.findViewById(R.id.textMentorName);
            titleText = (TextView) itemView.findViewById(R.id.textTitle);
            tagText = (TextView) itemView.findViewById(R.id.textTag);
            summaryText = (TextView) itemView.findViewById(R.id.textSummary);
            mentorTagText = (TextView) itemView.findViewById(R.id.textMentorTag);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.layoutContent);
            contentLayout.setOnClickListener(new TopicItemClickListener2(this, TopicListAdapter.this));
            jobAndNameLayout = (LinearLayout) itemView.findViewById(R.id.layoutJobAndName);
            jobAndNameLayout.setOnClickListener(new MentorItemClickListener2(this, TopicListAdapter.this));
        }
    }

}
