package com.dalvoto.hiqianbei.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;
import com.dalvoto.hiqianbei.R;

import java.util.List;

public class JobBinder extends DataBinder {

    private List<String> titles;

    /**
     * The raw List is stored as List<String>. A non-String element throws ClassCastException when
     * it is read in bindJobView.
     */
    public JobBinder(UltimateDifferentViewTypeAdapter dataAdapter, List titles) {
        super(dataAdapter);
        this.titles = titles;
    }

    @Override
    public UltimateRecyclerviewViewHolder newViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void bindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
        JobViewHolder viewHolder = (JobViewHolder) holder;
        bindJobView(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public JobViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mentor_activity_job, parent, false);
        JobViewHolder viewHolder = new JobViewHolder(view);

        return viewHolder;
    }

    /**
     * Everything is reset to GONE first so that a reused holder shows none of its earlier titles.
     */
    public void bindJobView(JobViewHolder holder, int itemPosition) {
        holder.titleOne.setVisibility(View.GONE);
        holder.titleTwo.setVisibility(View.GONE);
        holder.titleThree.setVisibility(View.GONE);
        holder.dashLineOne.setVisibility(View.GONE);
        holder.dashLineTwo.setVisibility(View.GONE);
        if (titles != null) {
            // Only indexes 0 to 2 are shown, and later entries are ignored. A null entry throws on
            // trim().
            for (int i = 0; i < titles.size(); i++) {
                // Blank entries keep their slot. ["A", " ", "C"] shows titleOne and titleThree
                // with dashLineTwo but no dashLineOne. The untrimmed text is displayed.
                if (!TextUtils.isEmpty(titles.get(i).trim())) {
                    if (i == 0) {
                        holder.titleOne.setText(titles.get(i));
                        holder.titleOne.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        holder.titleTwo.setText(titles.get(i));
                        holder.titleTwo.setVisibility(View.VISIBLE);
                        holder.dashLineOne.setVisibility(View.VISIBLE);

                    } else if (i == 2) {
                        holder.titleThree.setText(titles.get(i));
                        holder.titleThree.setVisibility(View.VISIBLE);
                        holder.dashLineTwo.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    static class JobViewHolder extends UltimateRecyclerviewViewHolder {

        TextView titleOne;
        TextView titleTwo;
        TextView titleThree;
        TextView dashLineOne;
        TextView dashLineTwo;

        public JobViewHolder(View itemView) {
            super(itemView);
            titleOne = (TextView) itemView.findViewById(R.id.textTitleOne);
            titleTwo = (TextView) itemView.findViewById(R.id.textTitleTwo);
            titleThree = (TextView) itemView.findViewById(R.id.textTitleThree);
            dashLineOne = (TextView) itemView.findViewById(R.id.dashLineOne);
            dashLineTwo = (TextView) itemView.findViewById(R.id.dashLineTwo);
        }
    }
}
