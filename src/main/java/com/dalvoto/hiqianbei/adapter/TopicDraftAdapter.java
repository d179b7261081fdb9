/*
 * Lists topic drafts in an UltimateRecyclerView adapter and keeps a multi-select edit mode.
 * Selection lives in a SparseBooleanArray keyed by row position: toggleChecked changes it one row
 * at a time, broadcasting an increase or reduce action and rebinding that row, and clearChecked
 * empties it. editMode and topics are package-visible so that the Draft*Listener classes attached
 * in bindItem can read and set them; a long press enters edit mode, after which row clicks toggle
 * selection instead of opening the draft.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.ArrayList;
import java.util.List;

public class TopicDraftAdapter extends UltimateViewAdapter {

    Context context;
    /**
     * Package-visible so that DraftItemClickListener can read the topic at its captured position.
     */
    List<Topic> topics;
    /**
     * Keys are the row positions of selected drafts; only true values are stored, because
     * deselecting deletes the key.
     */
    private SparseBooleanArray checkedPositions;

    /**
     * Set true by DraftLongClickListener and false by exitEditMode; bindItem shows the checkbox
     * column only while it is true.
     */
    boolean editMode = false;

    public TopicDraftAdapter(Context context) {
        this.context = context;
        topics = new ArrayList<Topic>();
        checkedPositions = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createItemViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        // Views passed in here are wrapped as plain DraftViewHolders; onCreateHeaderViewHolder
        // returns null, and generateHeaderId always returns 0.
        return wrapHeaderView(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public boolean isChecked(int position) {
        // Builds the full position list on every call and searches it, so the cost grows with the
        // number of selected rows.
        return getCheckedPositions().contains(position);
    }

    /**
     * Flips one row's selection, sends a reduce or increase broadcast so receivers can track the
     * count, then rebinds the row so its CheckBox matches.
     */
    public void toggleChecked(int position) {
        if (checkedPositions.get(position, false)) {
            checkedPositions.delete(position);
            // 广播选中数量减少
            Intent intent = new Intent("com.action.reduce.draft.choose");
            context.sendBroadcast(intent);

        } else {
            checkedPositions.put(position, true);
            // 广播选中数量增加
            Intent intent = new Intent("com.action.increase.draft.choose");
            context.sendBroadcast(intent);
        }

        notifyItemChanged(position);
    }

    public void clearChecked() {
        // The positions are copied before clearing so each formerly selected row can still be
        // rebound; no broadcasts are sent here.
        List<Integer> oldPositions = getCheckedPositions();
        checkedPositions.clear();

        for (Integer pos : oldPositions) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Returns a new list in the array's key order, which SparseBooleanArray keeps ascending.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> checkedPos = new ArrayList<Integer>(checkedPositions.size());
        for (int i = 0; i < checkedPositions.size(); i++) {
            checkedPos.add(checkedPositions.keyAt(i));
        }
        return checkedPos;
    }

    /**
     * Only flips the flag, leaving the selection as it is and rebinding no rows, so rows show the
     * change only when they are next bound.
     */
    public void exitEditMode() {
        editMode = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DraftViewHolder) holder, position);
    }

    public DraftViewHolder createItemViewHolder(ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.my_topic_draft_item, parent, false);

        return new DraftViewHolder(view);
    }

    public DraftViewHolder wrapHeaderView(View view) {
        return new DraftViewHolder(view);
    }

    /**
     * Rows at or past topics.size() are left unbound. The checked state always comes from
     * checkedPositions and overrides the earlier uncheck, and each setChecked here fires the row's
     * previously attached DraftCheckedListener, which only logs.
     */
    public void bindItem(final DraftViewHolder holder, final int position) {
        if (position < topics.size()) {
            holder.titleView.setText(topics.get(position).getTitle());
            holder.contentView.setText(topics.get(position).getContent());

            if (editMode) {
                holder.checkBoxLayout.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setChecked(false);
                holder.checkBoxLayout.setVisibility(View.GONE);
            }

            if (isChecked(position)) {
                holder.checkBox.setChecked(true);

            } else {
                holder.checkBox.setChecked(false);
            }


            // New listeners are attached on every bind so that each one captures the current
            // position and holder.
            holder.checkBoxLayout.setOnClickListener(new DraftClickListener(this, holder, position));

            holder.checkBox.setOnCheckedChangeListener(new DraftCheckedListener(this));

            holder.topicLayout.setOnClickListener(new DraftItemClickListener(this, holder, position));


            holder.topicLayout.setOnLongClickListener(new DraftLongClickListener(this, position));

        }

    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return topics.size();
    }

    /**
     * Appends without notifying the RecyclerView, and a null list is ignored.
     */
    public void addTopics(List<Topic> topicList) {
        if (topicList != null) {
            int size = topicList.size();
            for (int i= 0; i< size; i++) {
                topics.add(topicList.get(i));
            }
        }
    }

    /**
     * Clears only the topics; checkedPositions stays as it is and no notify is sent.
     */
    public void clearTopics() {
        if (topics != null) {
            topics.clear();
        }
    }

    /**
     * Looks up the row views from my_topic_draft_item; header views wrapped by wrapHeaderView go
     * through the same lookups.
     */
    public static class DraftViewHolder extends UltimateRecyclerviewViewHolder {
        LinearLayout topicLayout;
        TextView titleView;
        TextView contentView;
        LinearLayout checkBoxLayout;
        CheckBox checkBox;

        public DraftViewHolder(View itemView) {
            super(itemView);
            topicLayout = (LinearLayout) itemView.findViewById(R.id.layoutMyTopicItem);
            titleView = (TextView) itemView.findViewById(R.id.textTopicDratTitle);
            contentView = (TextView) itemView.findViewById(R.id.textTopicDraftContent);
            checkBoxLayout = (LinearLayout) itemView.findViewById(R.id.layoutCheckBox);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkboxChosen);

        }
    }

}
