/*
 * Shows the user's own topics in a RecyclerView with two row layouts, chosen per topic by its
 * state. getItemViewType maps state 120 to type 0 (the "off" layout) and any other state to type
 * 1. createHolder inflates the matching layout, and MyTopicViewHolder looks up only that layout's
 * views. bindHolder fills those views, attaches the matching click listener, and starts a
 * background count of the topic's orders in state 320. The count callback writes its result into
 * the row later.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVQuery;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyTopicAdapter extends UltimateViewAdapter {


    /**
     * Package-visible because the click listeners start activities through it.
     */
    Context context;
    /**
     * Package-visible because the click listeners look topics up by position at click time, not at
     * bind time.
     */
    List<Topic> topics;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MyTopicViewHolder) holder, position);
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
        // createDefaultHolder returns null. Rows with looked-up views are built by the overload
        // that takes a view type.
        return createDefaultHolder(parent);
    }

    public MyTopicViewHolder createDefaultHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyTopicViewHolder createHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 0 inflates my_topic_off_item and any other type inflates my_topic_item. The holder
        // constructor only looks up views for types 0 and 1.
        if (viewType == 0) {
            v = LayoutInflater.from(context).inflate(R.layout.my_topic_off_item, parent, false);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.my_topic_item, parent, false);
        }
        MyTopicViewHolder mvh = new MyTopicViewHolder(v, viewType);
        return mvh;
    }

    @Override
    public int getItemViewType(int position) {
        // A topic with state 120 gives type 0; any other state, for example 100, gives type 1.
        if (topics.get(position).getState() == 120) {
            return 0;
        } else {
            return 1;
        }
    }

    public MyTopicAdapter(Context context) {
        this.context = context;
        this.topics = new ArrayList<>();
    }

    public MyTopicViewHolder wrapHolder(View view) {
        // A holder built here has every view field left null, because the one-argument constructor
        // looks none up.
        return new MyTopicViewHolder(view);
    }

    public void bindHolder(MyTopicViewHolder holder, int position) {

        // The type is worked out again from the topic, so it must match the type the holder was
        // created with. Otherwise the fields this branch uses are null.
        if (getItemViewType(position) == 0) {

            holder.titleOff.setText(topics.get(position).getTitle());

            // Integer division by 100 drops the remainder. An amount of 12345 displays "¥123元/小时".
            holder.moneyOff.setText("¥" + String.valueOf(topics.get(position).getAmount() / 100) + "元/小时");

            holder.layoutOff.setOnClickListener(new MyTopicOffClickListener(this, position));

            // Counts this topic's orders in state 320 in the background. MyTopicOffCountCallback
            // writes the number into this same holder when the count finishes.
            AVQuery<Order> orderAVQuery = AVQuery.getQuery(Order.class);
            orderAVQuery.whereEqualTo("topic", topics.get(position));
            orderAVQuery.whereEqualTo("state", 320);
            orderAVQuery.countInBackground(new MyTopicOffCountCallback(this, holder));

        } else {
            holder.titleText.setText(topics.get(position).getTitle());
            holder.moneyText.setText("¥" + String.valueOf(topics.get(position).getAmount() / 100) + "元/小时");
            Date date = topics.get(position).getPublishAt();
            // A topic with no publish date shows the current time instead.
            if (date == null) {
                date = new Date(System.currentTimeMillis());
            }
            holder.publishDateText.setText("发布时间:" + DateFormatter.format(date));
            holder.layoutItem.setOnClickListener(new MyTopicClickListener(this, position));

            AVQuery<Order> orderAVQuery = AVQuery.getQuery(Order.class);
            orderAVQuery.whereEqualTo("topic", topics.get(position));
            orderAVQuery.whereEqualTo("state", 320);
            // MyTopicCountCallback writes the count into this holder's normal-layout order text
            // when it arrives.
            orderAVQuery.countInBackground(new MyTopicCountCallback(this, holder));
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        // The header id is the numeric value of the title's first character, so titles that start
        // alike share a header.
        return topics.get(position).getTitle().charAt(0);
    }

    @Override
    public int getAdapterItemCount() {
        return topics.size();
    }

    /**
     * Gives the same count as getAdapterItemCount: one row per topic.
     */
    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * Appends the topics in their given order and keeps duplicates. A null list is ignored.
     */
    public void addTopics(List<Topic> topics) {
        if (topics != null) {
            int len = topics.size();
            for (int i = 0; i < len; i++) {
                this.topics.add(topics.get(i));
            }
        }
    }

    public void clearTopics() {
        if (topics != null) {
            topics.clear();
        }
    }

    /**
     * Carries two sets of view fields. Only the set matching the view type passed to the
     * constructor is filled, and the other set stays null.
     */
    static class MyTopicViewHolder extends UltimateRecyclerviewViewHolder {

        LinearLayout layoutOff;
        TextView titleOff;
        TextView moneyOff;
        TextView publishDateOff;
        TextView orderAmountOff;

        LinearLayout layoutItem;
        TextView titleText;
        TextView moneyText;
        TextView publishDateText;
        TextView orderAmountText;

        public MyTopicViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Type 0 fills the "off" fields and type 1 fills the normal fields. Any other type fills
         * none.
         */
        public MyTopicViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 0) {
                layoutOff = (LinearLayout) itemView.findViewById(R.id.layoutMyTopicOffItem);
                titleOff = (TextView) itemView.findViewById(R.id.textTopicOffTitle);
                moneyOff = (TextView) itemView.findViewById(R.id.textTopicOffMoney);
                publishDateOff = (TextView) itemView.findViewById(R.id.textPublishDateOff);
                orderAmountOff = (TextView) itemView.findViewById(R.id.textOrderAmountOff);
            } else if (type == 1) {
                layoutItem = (LinearLayout) itemView.findViewById(R.id.layoutMyTopicItem);
                titleText = (TextView) itemView.findViewById(R.id.textTopicTitle);
                moneyText = (TextView) itemView.findViewById(R.id.textTopicMoney);
                publishDateText = (TextView) itemView.findViewById(R.id.textPublishDate);
                orderAmountText = (TextView) itemView.findViewById(R.id.textOrderAmount);
            }

        }
    }

}
