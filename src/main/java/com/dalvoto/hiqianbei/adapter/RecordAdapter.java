/*
 * Shows wallet records (Data beans) as rows with title, topic, signed amount and date, drawing a
 * different divider under the final row. The library builds RecordViewHolders through
 * onCreateViewHolder or getViewHolder and binds them through bindRecord, which reads from a list
 * the adapter owns. Callers fill or empty that list with addRecords and clearRecords and must
 * notify the RecyclerView themselves, as neither method does.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.bean.Data;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordAdapter extends UltimateViewAdapter {

    private final Context context;
    /**
     * Starts empty in the constructor; its order is the display order.
     */
    private ArrayList<Data> records;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast assumes the holder came from this adapter's own factories.
        bindRecord((RecordViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    public RecordAdapter(final Context context) {
        this.context = context;
        this.records = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    public RecordViewHolder inflateViewHolder(ViewGroup parent) {
        // wallet_record_item is inflated with attachToRoot false, leaving attachment to the
        // RecyclerView.
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.wallet_record_item, parent, false));
    }

    public RecordViewHolder wrapViewHolder(View view) {
        return new RecordViewHolder(view);
    }

    /**
     * Positions past the end are ignored. A null record leaves the text views as an earlier bind
     * set them, but the divider choice below still runs.
     */
    public void bindRecord(final RecordViewHolder holder, int position) {
        if (position < records.size()) {
            final Data data = records.get(position);
            if (data != null) {
                holder.userNameView.setText(data.getTitle());
                // The content is shown after a fixed Chinese topic prefix.
                holder.topicTitleView.setText("预约话题:" + data.getContent());

                int amount = data.getAmount();
                // Negative amounts are passed to formatPrice unchanged, while zero and positive
                // ones get a leading "+", so 0 is shown as "+" followed by the formatted zero and
                // "元".
                if (amount < 0) {
                    holder.moneyView.setText(TimeFormatter.getInstance().formatPrice(amount) + "元");
                } else {
                    holder.moneyView.setText("+" + TimeFormatter.getInstance().formatPrice(amount) + "元");
                }
                // java.util.Date reads this value as milliseconds since the epoch.
                long time = data.getTime();
                holder.dateView.setText(DateFormatter.format(new Date(time)));
            }

            // The last item shows a different divider line
            if (position + 1 == records.size()) {
                holder.normalLine.setVisibility(View.GONE);
                holder.lastLine.setVisibility(View.VISIBLE);
            } else {
                holder.normalLine.setVisibility(View.VISIBLE);
                holder.lastLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        return records.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    /**
     * Copies each element in order after the existing records; a null list is ignored, and null
     * elements are kept and later skipped at bind time. Because the last row's divider depends on
     * the list size, the row that was last before an append needs rebinding for its divider to
     * change.
     */
    public void addRecords(List<Data> records) {
        if (records != null) {
            int size = records.size();
            for (int i = 0; i < size; i++) {
                this.records.add(records.get(i));
            }
        }
    }

    /**
     * Empties the list in place without notifying the RecyclerView.
     */
    public void clearRecords() {
        if (records != null) {
            records.clear();
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; views are looked up
     * once in the constructor.
     */
    public class RecordViewHolder extends UltimateRecyclerviewViewHolder {

        public TextView userNameView;
        public TextView topicTitleView;
        public TextView dateView;
        public TextView moneyView;
        /**
         * Two divider views; bindRecord shows exactly one of them per row.
         */
        public View normalLine;
        public View lastLine;

        public RecordViewHolder(final View itemView) {
            super(itemView);
            userNameView = (TextView) itemView.findViewById(R.id.textRecordUserName);
            topicTitleView = (TextView) itemView.findViewById(R.id.textRecordTopicTitle);
            dateView = (TextView) itemView.findViewById(R.id.textRecordDate);
            moneyView = (TextView) itemView.findViewById(R.id.textRecordMoney);
            normalLine = itemView.findViewById(R.id.viewRecordNormalLine);
            lastLine = itemView.findViewById(R.id.viewRecordLastLine);
        }

    }

}
