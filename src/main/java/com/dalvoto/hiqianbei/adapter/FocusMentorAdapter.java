/*
 * Shows a list of mentors in rows of the mentee_focus_item layout, each with nickname, company and
 * job, and a thumbnail of the first photo. Callers fill or empty the list through addMentors and
 * clear, and neither of these notifies the view, so the caller must trigger a refresh. The
 * UltimateViewAdapter base gets holders through onCreateViewHolder or getViewHolder and binds them
 * through onBindViewHolder, which hand off to createViewHolder, wrapViewHolder and bindMentor.
 * Tapping a row's firstItemLayout opens MentorActivity_ through FocusMentorClickListener, and the
 * last row swaps its bottom view.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;
import java.util.List;

public class FocusMentorAdapter extends UltimateViewAdapter {

    private List<Mentor> mentors;
    /**
     * Package-private so FocusMentorClickListener can build its intent and start the activity from
     * it.
     */
    Context context;

    public FocusMentorAdapter(Context context) {
        this.context = context;
        mentors = new ArrayList<Mentor>();
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header row is created for this list, and generateHeaderId returns one constant id.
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
        bindMentor((FocusViewHolder) holder, position);
    }

    @Override
    public int getAdapterItemCount() {
        return mentors.size() ;
    }

    /**
     * Holds the views of one row; bindMentor rewrites each of them on every bind, since a holder
     * is reused for different mentors.
     */
    public class FocusViewHolder extends UltimateRecyclerviewViewHolder {
        LinearLayout firstItemLayout;
        TextView nameText;
        TextView jobText;
        SimpleDraweeView avatarImage;
        View normalView;
        View lastItemView;

        public FocusViewHolder(View itemView) {
            super(itemView);
            firstItemLayout = (LinearLayout) itemView.findViewById(R.id.layoutFocusFistItem);
            nameText = (TextView) itemView.findViewById(R.id.textFocusName);
            jobText = (TextView) itemView.findViewById(R.id.textFocusJob);
            avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.imgFocusMentorAvatar);
            normalView = itemView.findViewById(R.id.viewNormal);
            lastItemView = itemView.findViewById(R.id.viewLastItem);


        }
    }

    public FocusViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.mentee_focus_item, parent, false);
        FocusViewHolder holder = new FocusViewHolder(view);
        return holder;
    }

    public FocusViewHolder wrapViewHolder(View view) {
        return new FocusViewHolder(view);
    }

    public void bindMentor(FocusViewHolder holder, int position) {
        // Positions at or past the list size leave the holder as it was.
        if (position < mentors.size()) {
            final Mentor mentor = mentors.get(position);
            holder.nameText.setText(mentor.getNickname());
            holder.jobText.setText(mentor.getCompany() + mentor.getJob());
            // Clears the image first so a recycled row whose mentor has no usable photo does not
            // keep the previous mentor's avatar.
            holder.avatarImage.setImageURI((Uri) null);
            List<AVFile> photos = mentor.getPhotos();
            if (photos != null && photos.size() > 0) {
                AVFile avatarFile = photos.get(0);
                if (avatarFile != null) {
                    // Requests a 70x70 thumbnail of the first photo. A null first photo leaves the
                    // avatar empty.
                    holder.avatarImage.setImageURI(Uri.parse(avatarFile.getThumbnailUrl(false, 70, 70)));
                }
            }
            // A new listener per bind captures this row's mentor and replaces the one left from
            // the holder's previous use.
            holder.firstItemLayout.setOnClickListener(new FocusMentorClickListener(this, mentor));
            //如果是最后一个，普通View隐藏，
            //lastItemView显示
            if (position + 1 == mentors.size()) {
                // With 3 mentors only position 2 matches, as 2 + 1 == 3. Both branches set both
                // views because a holder can move between the last position and the others.
                holder.normalView.setVisibility(View.GONE);
                holder.lastItemView.setVisibility(View.VISIBLE);
            } else {
                holder.normalView.setVisibility(View.VISIBLE);
                holder.lastItemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends in the given order and keeps duplicates; a null list is ignored.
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

}
