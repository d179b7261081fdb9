/*
 * Binds a single row (getItemCount is 1) inside a multi-view-type adapter. The row has three fixed
 * slots that show the first three topics of the given list, each with title, summary and a price
 * that TimeFormatter builds from amount, currency and duration. bindHolder first hides every slot
 * and divider, then reveals them one per topic, or shows the no-topic text when the list is null
 * or empty. Each slot's listener calls onTopicClick with index 0, 1 or 2. onTopicClick caches the
 * topic and opens TopicActivity_ with "showHeader" set to false.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Topic;
import com.dalvoto.hiqianbei.ui.activity.TopicActivity_;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.FontManager;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import java.util.List;

public class TopicBinder extends DataBinder {

    private Context context;
    /**
     * Kept by reference from the constructor, so changes the caller makes to this list show up on
     * the next bind and the next click.
     */
    private List<Topic> topics;

    @Override
    public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    @Override
    public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
        bindHolder((TopicViewHolder) holder, position);
    }

    public TopicBinder(UltimateDifferentViewTypeAdapter adapter, Context context, List<Topic> topics) {
        super(adapter);
        this.context = context;
        this.topics = topics;
    }

    public TopicViewHolder createHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentor_activity_topic, parent, false);
        TopicViewHolder holder = new TopicViewHolder(v);
        return holder;
    }

    public void bindHolder(final TopicViewHolder holder, int position) {
        // Hides everything first because holders are reused. Each bind then shows only what the
        // current list needs.
        holder.noTopicText.setVisibility(TextView.GONE);
        holder.layoutTopic1.setVisibility(LinearLayout.GONE);
        holder.layoutTopic2.setVisibility(LinearLayout.GONE);
        holder.layoutTopic3.setVisibility(LinearLayout.GONE);
        holder.lineGroup1.setVisibility(ImageView.GONE);
        holder.lineGroup2.setVisibility(ImageView.GONE);

        if (topics != null && topics.size() != 0) {
            holder.endLine.setVisibility(ImageView.VISIBLE);
            // Only indices 0 to 2 fill slots, and later topics are skipped. With 5 topics, slots 1
            // to 3 show topics 0 to 2.
            for (int i = 0; i < topics.size(); i++) {
                Topic topic = topics.get(i);
                // The price is computed on every pass, including for topics beyond the third that
                // are never shown.
                String price= TimeFormatter.getInstance().formatPriceWithDuration(topic.getAmount(),topic.getCurrency(),topic.getDuration() );
                if (i == 0) {
                    holder.titleTopic1.setText(topic.getTitle());
                    // The typeface is set on the summary view before its text is set.
                    FontManager.getInstance().applyTypeface(holder.contentTopic1);
                    holder.contentTopic1.setText(topic.getSummary());
                    holder.priceTopic1.setText(price);
                    holder.layoutTopic1.setVisibility(LinearLayout.VISIBLE);
                } else if (i == 1) {
                    holder.titleTopic2.setText(topic.getTitle());
                    FontManager.getInstance().applyTypeface(holder.contentTopic2);
                    holder.contentTopic2.setText(topic.getSummary());
                    holder.priceTopic2.setText(price);
                    // The divider above a slot appears only when that slot has a topic. With 2
                    // topics, lineGroup1 is visible and lineGroup2 stays hidden.
                    holder.lineGroup1.setVisibility(ImageView.VISIBLE);
                    holder.layoutTopic2.setVisibility(LinearLayout.VISIBLE);
                } else if (i == 2) {
                    holder.titleTopic3.setText(topic.getTitle());
                    FontManager.getInstance().applyTypeface(holder.contentTopic3);
                    holder.contentTopic3.setText(topic.getSummary());
                    holder.priceTopic3.setText(price);
                    holder.lineGroup2.setVisibility(ImageView.VISIBLE);
                    holder.layoutTopic3.setVisibility(LinearLayout.VISIBLE);
                }
            }
        } else {
            holder.noTopicText.setVisibility(TextView.VISIBLE);
            // The end line shows only when at least one topic is listed.
            holder.endLine.setVisibility(ImageView.GONE);
        }


        // Listeners are set on all three slots on every bind. onTopicClick ignores slot indices
        // past the list size.
        holder.layoutTopic1.setOnClickListener(new TopicFirstClickListener(this));

        holder.layoutTopic2.setOnClickListener(new TopicSecondClickListener(this));

        holder.layoutTopic3.setOnClickListener(new TopicThirdClickListener(this));

    }

    final void onTopicClick(int position) {
        // The bound check means a tap on a slot with no topic does nothing. With 2 topics, index 2
        // fails the check.
        if (position < topics.size()) {
            Topic topic = topics.get(position);
            Intent intent = new Intent(context, TopicActivity_.class);
            DataCache.getInstance().put(topic.getObjectId(), topic);
            intent.putExtra("topic", topic.getObjectId());
            intent.putExtra("showHeader", false);
            context.startActivity(intent);
        }
    }


    @Override
    public int getItemCount() {
        // Always one row, whatever the number of topics; the slots inside it carry the topics.
        return 1;
    }


    /**
     * Holds the three slots' views, the two dividers between slots, the end line and the no-topic
     * text, looked up once.
     */
    static class TopicViewHolder extends UltimateRecyclerviewViewHolder {

        LinearLayout layoutTopic1;
        TextView titleTopic1;
        TextView contentTopic1;
        TextView priceTopic1;
        LinearLayout layoutTopic2;
        TextView titleTopic2;
        TextView contentTopic2;
        TextView priceTopic2;
        TextView noTopicText;
        LinearLayout layoutTopic3;
        TextView titleTopic3;
        TextView contentTopic3;
        TextView priceTopic3;

        ImageView lineGroup1;
        ImageView lineGroup2;
        ImageView endLine;

        public TopicViewHolder(View itemView) {
            super(itemView);
            layoutTopic1 = (LinearLayout) itemView.findViewById(R.id.layoutTopic1);
            layoutTopic2 = (LinearLayout) itemView.findViewById(R.id.layoutTopic2);
            layoutTopic3 = (LinearLayout) itemView.findViewById(R.id.layoutTopic3);
            titleTopic1 = (TextView) itemView.findViewById(R.id.textTopicTitle1);
            titleTopic2 = (TextView) itemView.findViewById(R.id.textTopicTitle2);
            titleTopic3 = (TextView) itemView.findViewById(R.id.textTopicTitle3);
            contentTopic1 = (TextView) itemView.findViewById(R.id.textTopicContent1);
            contentTopic2 = (TextView) itemView.findViewById(R.id.textTopicContent2);
            contentTopic3 = (TextView) itemView.findViewById(R.id.textTopicContent3);
            priceTopic1 = (TextView) itemView.findViewById(R.id.textTopicPrice1);
            priceTopic2 = (TextView) itemView.findViewById(R.id.textTopicPrice2);
            priceTopic3 = (TextView) itemView.findViewById(R.id.textTopicPrice3);
            noTopicText = (TextView) itemView.findViewById(R.id.textNoTopic);
            lineGroup1 = (ImageView) itemView.findViewById(R.id.imgGroupLine1);
            lineGroup2 = (ImageView) itemView.findViewById(R.id.imgGroupLine2);
            endLine = (ImageView) itemView.findViewById(R.id.imgGroupEndLine);

        }
    }
}
