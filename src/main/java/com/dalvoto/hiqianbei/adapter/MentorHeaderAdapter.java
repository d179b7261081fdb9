/*
 * Lays out a mentor page as five fixed sections, each drawn by a binder registered in the
 * constructor under one SectionType value and given a different part of the data: order count,
 * company-and-job text, intro, topics, and a comment with its count. The item count is the number
 * of SectionType values, and getEnumFromPosition maps positions 0 to 4 onto them in order. Each
 * section gets a header row from mentor_activity_header titled from sectionTitles at the same
 * position. The comment binder is kept in a field so setAvatar can reach it later.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Comment;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.List;

public class MentorHeaderAdapter extends UltimateDifferentViewTypeAdapter {
    private List<String> sectionTitles;

    private CommentBinder headerSection;

    /**
     * sectionTitles needs at least five entries, since header binding and generateHeaderId read it
     * by position; mentor must be non-null because its job text and intro are read here.
     */
    public MentorHeaderAdapter(Context context, List<String> sectionTitles,Mentor mentor, int orderCount, List<Topic> topics,Comment comment,int commentCount) {
        this.sectionTitles = sectionTitles;
        headerSection = new CommentBinder(this, context,mentor,comment,commentCount);
        this.putBinder(MentorHeaderAdapter.SectionType.SAMPLE0,new MentorBannerBinder(this,context,mentor,orderCount));
        this.putBinder(MentorHeaderAdapter.SectionType.SAMPLE1,new JobBinder(this,mentor.getCompanyJobDescribe()));
        this.putBinder(MentorHeaderAdapter.SectionType.SAMPLE2,new IntroBinder(this,mentor.getIntro()));
        this.putBinder(MentorHeaderAdapter.SectionType.SAMPLE3,new TopicBinder(this,context,topics));
        this.putBinder(MentorHeaderAdapter.SectionType.SAMPLE4,headerSection);
    }

    public void setAvatar(AVFile file) {
        headerSection.setAvatarFile(file);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createFooterHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    public UltimateRecyclerviewViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentor_activity_header,parent,false);
        return new HeaderViewHolder(this,view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 第0和第4组不显示分组标题
        if (position==0||position==4){
            // Removes every child of groupLayout so these headers show nothing, rather than hiding
            // the layout.
            LinearLayout layout=(LinearLayout)holder.itemView.findViewById(R.id.groupLayout);
            layout.removeAllViews();
        }else {
            ((TextView) holder.itemView.findViewById(R.id.txtGroupName)).setText(getSectionTitle(position));
        }
    }

    public UltimateRecyclerviewViewHolder createFooterHolder(ViewGroup parent) {
        return null;
    }

    public UltimateRecyclerviewViewHolder wrapViewHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return SectionType.values().length;
    }


    @Override
    public long generateHeaderId(int position) {
        // Uses the first character of the title as the id, e.g. a title starting with 'T' gives
        // 84; titles sharing a first character share an id, and an empty title gives -1.
        return getSectionTitle(position).length() > 0 ? getSectionTitle(position).charAt(0) : -1;
    }

    @Override
    public Enum getEnumFromPosition(int position) {
        // Positions outside 0 to 4 fall back to SAMPLE0, so position 7 is treated like the first
        // section.
        return position==0?MentorHeaderAdapter.SectionType.SAMPLE0:position==1?MentorHeaderAdapter.SectionType.SAMPLE1:position==2?MentorHeaderAdapter.SectionType.SAMPLE2:position==3?MentorHeaderAdapter.SectionType.SAMPLE3:position==4?MentorHeaderAdapter.SectionType.SAMPLE4: MentorHeaderAdapter.SectionType.SAMPLE0;
    }

    @Override
    public Enum getEnumFromOrdinal(int position) {
        // Indexes values() directly, so an ordinal outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return MentorHeaderAdapter.SectionType.values()[position];
    }

    public String getSectionTitle(int position) {
        return sectionTitles.get(position);
    }

    /**
     * Declaration order sets the ordinals that getEnumFromOrdinal indexes, and the number of
     * values sets getAdapterItemCount, so adding a value adds a row.
     */
    private enum SectionType {
        SAMPLE0,
        SAMPLE1,
        SAMPLE2,
        SAMPLE3,
        SAMPLE4
    }
}
