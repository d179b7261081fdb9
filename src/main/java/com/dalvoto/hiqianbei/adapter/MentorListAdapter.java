/*
 * Shows a list of mentors in rows of the main_tab_second_item layout: company and job, nickname,
 * intro summary, up to three tags that fit a length limit, and a thumbnail of the first photo.
 * Callers add or clear mentors, or reach the live list through getMentors; none of these notify
 * the view, so a refresh is up to the caller. The UltimateViewAdapter base asks for holders
 * through onCreateViewHolder or getViewHolder and binds them through onBindViewHolder into
 * bindMentor. Tapping a row's contentLayout opens the mentor through MentorListClickListener.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Mentor;
import com.dalvoto.hiqianbei.util.FontManager;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MentorListAdapter extends UltimateViewAdapter {

    /**
     * Package-private so MentorListClickListener can start the activity from it.
     */
    final Context context;
    private DisplayMetrics displayMetrics;
    private ArrayList<Mentor> mentors;
    /**
     * Screen width in pixels, read once at construction; bindMentor uses it to choose between a 10
     * and an 11 character limit for tags.
     */
    private int screenWidth;

    public MentorListAdapter(Context context) {
        this.context = context;
        this.mentors = new ArrayList<Mentor>();
        displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        Logger.warn("----width---->"+screenWidth);
     }


    public MentorViewHolder wrapViewHolder(View view) {
        return new MentorViewHolder(view);
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the adapter shows.
     */
    public ArrayList<Mentor> getMentors() {
        return mentors;
    }

    public MentorViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_tab_second_item, parent, false);
        MentorViewHolder holder = new MentorViewHolder(view);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header row is created, and generateHeaderId returns one constant id.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMentor((MentorViewHolder) holder, position);
    }


    @Override
    public int getAdapterItemCount() {
        return mentors.size() ;
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public void bindMentor(MentorViewHolder holder, int position) {
        // Positions at or past the list size leave the holder as it was.
        if (position < mentors.size()) {
            final Mentor mentor = mentors.get(position);
            //设置姓名
            holder.titleText.setText(mentor.getCompany().trim() + " " + mentor.getJob().trim());
            holder.nameText.setText(mentor.getNickname());
            //设置简介
            FontManager.getInstance().applyTypeface(holder.introText);
            holder.introText.setText(mentor.getIntroSummary());
            //设置标签
            holder.tagOneText.setVisibility(View.GONE);
            holder.tagTwoText.setVisibility(View.GONE);
            holder.tagThreeText.setVisibility(View.GONE);
                List<String> tags = mentor.getTags();
                if (tags != null && tags.size() > 0) {
                    for (int i = 0; i < tags.size(); i++) {
                        //如果tags中有空字符无法显示
                        if (tags.get(i) == null || tags.get(i).trim().equals("")) {
                            continue;
                        }
                        // Only indexes 0, 1 and 2 are handled, so tags past the third are never
                        // shown; a blank tag is skipped without moving later tags into its slot.
                        if (i == 0) {
                            holder.tagOneText.setText(tags.get(i));
                            holder.tagOneText.setVisibility(View.VISIBLE);
                        } else if(i==1) {
                                // The second tag shows only if the first two tags together fit the
                                // limit: 10 characters below 1080 pixels wide, 11 otherwise. For
                                // "Java" and "Android", 11 characters, it is hidden on a 720-pixel
                                // screen and shown on a 1080-pixel one.
                                StringBuffer buffer=new StringBuffer();
                                buffer.append(tags.get(0));
                                buffer.append(tags.get(1));
                                if (screenWidth<1080){
                                    if (buffer.toString().length() <= 10) {
                                        holder.tagTwoText.setText(tags.get(i));
                                        holder.tagTwoText.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    if (buffer.toString().length() <= 11) {
                                        holder.tagTwoText.setText(tags.get(i));
                                        holder.tagTwoText.setVisibility(View.VISIBLE);
                                    }
                                }

                        }else if(i==2){
                            // The third tag uses the same limit on all three tags together. That
                            // sum is never smaller than the two-tag sum, so a third tag cannot
                            // show when the second was hidden for length.
                            StringBuffer buffer=new StringBuffer();
                            buffer.append(tags.get(0));
                            buffer.append(tags.get(1));
                            buffer.append(tags.get(2));
                            Logger.warn("----position--->"+position);
                            Logger.warn("-----length------>"+buffer.toString().length());
                            if (screenWidth<1080){
                                if (buffer.toString().length() <= 10) {
                                    holder.tagThreeText.setText(tags.get(i));
                                    holder.tagThreeText.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (buffer.toString().length() <= 11) {
                                    holder.tagThreeText.setText(tags.get(i));
                                    holder.tagThreeText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            // A new listener per bind captures this row's mentor, replacing the one from the
            // holder's previous use.
            holder.contentLayout.setOnClickListener(new MentorListClickListener(this, mentor));
            //设置头像
            List<AVFile> photos = mentor.getPhotos();
            // Cleared before loading so a mentor without a usable photo does not keep the previous
            // row's avatar.
            holder.avatarImage.setImageURI((Uri) null);
            if (photos != null && photos.size() > 0) {
                try {
                    AVFile avatarFile = photos.get(0);
                    if (avatarFile != null) {
                        // Requests a 240x240 thumbnail of the first photo; an exception here is
                        // logged and the avatar stays cleared.
                        holder.avatarImage.setImageURI(Uri.parse(avatarFile.getThumbnailUrl(false, 240, 240)));
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

        }
    }

    /**
     * Adds my item.
     */
    public void addMentor(Mentor item) {
        // A null item is ignored; duplicates are kept.
        if (item == null) {
            return;
        }
        mentors.add(item);
    }

    /**
     * Adds my items.
     */
    public void addMentors(List<Mentor> items) {
        if (items == null) {
            return;
        }
        int length = items.size();
        for (int i = 0; i < length; i++) {
            mentors.add(items.get(i));
        }
    }

    public void clear() {
        if (mentors != null) {
            mentors.clear();
        }
    }

    /**
     * Holds one row's views; bindMentor sets text, tags, listener and avatar on every bind, since
     * holders are reused.
     */
    public class MentorViewHolder extends UltimateRecyclerviewViewHolder {
        public TextView nameText;
        public TextView titleText;
        public TextView introText;
        public LinearLayout tagLayout;
        public SimpleDraweeView avatarImage;
        public LinearLayout contentLayout;
        public TextView tagOneText, tagTwoText, tagThreeText;

        public MentorViewHolder(View itemView) {
            super(itemView);
            avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.imageAvatar);
            titleText = (TextView) itemView.findViewById(R.id.textTitle);
            nameText = (TextView) itemView.findViewById(R.id.textName);
            introText = (TextView) itemView.findViewById(R.id.textIntro);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.layoutTag);
            tagOneText = (TextView) itemView.findViewById(R.id.mentorTagOneTv);
            tagTwoText = (TextView) itemView.findViewById(R.id.mentorTagTwoTv);
            tagThreeText = (TextView) itemView.findViewById(R.id.mentorTagThreeTv);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.layoutContent);
        }
    }
}
