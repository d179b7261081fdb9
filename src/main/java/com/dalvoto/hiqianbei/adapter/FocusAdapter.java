/*
 * Lists AVUser accounts in a RecyclerView, one row per user. Tapping a row hands that user to
 * FocusClickListener, which looks up the user's Mentor record. addUsers appends users and
 * clearUsers removes them. bindHolder and generateHeaderId read the list by position, so it must
 * hold more than position entries whenever they are called.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;

import java.util.ArrayList;
import java.util.List;

public class FocusAdapter extends UltimateViewAdapter {

    /**
     * Package-visible because MentorQueryCallback reaches it through FocusClickListener to show
     * toasts and start activities.
     */
    Context context;
    /**
     * Package-visible because FocusClickListener reads the user at its position from here when it
     * is constructed.
     */
    List<AVUser> users;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FocusViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    public FocusAdapter(Context context) {
        this.context = context;
        this.users = new ArrayList<>();
    }

    public FocusViewHolder inflateHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, because RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_focus_tab_item, parent, false);
        return new FocusViewHolder(view);
    }

    public FocusViewHolder wrapHolder(View view) {
        return new FocusViewHolder(view);
    }

    public void bindHolder(FocusViewHolder holder, int position) {

        holder.nameText.setText(users.get(position).getUsername());

        holder.jobText.setText(users.get(position).getUsername());

        // The listener captures this position and the user at it at bind time.
        holder.layoutItem.setOnClickListener(new FocusClickListener(this, position));

    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        return users.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // The header id is the numeric value of the username's first character. For example,
        // "alice" gives 97, so users whose names start with the same character share a header id.
        return users.get(position).getUsername().charAt(0);
    }

    /**
     * Reports one entry per user, the same count as getAdapterItemCount().
     */
    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Appends the users in their given order and keeps duplicates. A null list is ignored.
     */
    public void addUsers(List<AVUser> users) {
        if (users != null) {
            int len = users.size();
            for (int i = 0; i < len; i++) {
                this.users.add(users.get(i));
            }
        }
    }

    public void clearUsers() {
        if (users != null) {
            users.clear();
        }
    }


    /**
     * Looks up the row's views once when the holder is created.
     */
    static class FocusViewHolder extends UltimateRecyclerviewViewHolder {
        LinearLayout layoutItem;
        TextView nameText;
        TextView jobText;
        SimpleDraweeView avatarImage;

        public FocusViewHolder(View itemView) {
            super(itemView);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layoutFocusFistItem);
            nameText = (TextView) itemView.findViewById(R.id.textFocusName);
            jobText = (TextView) itemView.findViewById(R.id.textFocusJob);
            avatarImage = (SimpleDraweeView) itemView.findViewById(R.id.imgFocusMentorAvatar);
        }
    }
}
