/*
 * Feeds a RecyclerView with the user's favourites, one row per Favourites record, and shows the
 * Topic stored under that record's "topic" key. bindHolder fills a row and attaches a
 * FavouriteClickListener to it. addFavourites appends to the backing list and clearFavourites
 * empties it, so a caller that reloads the list should clear it before adding. The adapter builds
 * no header rows.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.lean.Favourites;
import com.dalvoto.hiqianbei.model.lean.Topic;

import java.util.ArrayList;
import java.util.List;

public class FavouritesAdapter extends UltimateViewAdapter {


    /**
     * Package-visible because FavouriteClickListener starts activities through it.
     */
    Context context;
    /**
     * Created empty in the constructor, grown only by addFavourites and emptied only by
     * clearFavourites.
     */
    private List<Favourites> favourites;

    public FavouritesAdapter(Context context) {
        this.context = context;
        this.favourites = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes every item holder came from inflateHolder or wrapHolder.
        bindHolder((FavouritesViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return wrapHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header holder is built, so no header row appears.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateHolder(parent);
    }

    public FavouritesViewHolder inflateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_favourites_item, null);
        return new FavouritesViewHolder(view);
    }

    public FavouritesViewHolder wrapHolder(View view) {
        return new FavouritesViewHolder(view);
    }

    public void bindHolder(FavouritesViewHolder holder, int position) {
        // Positions at or past the list size are skipped, and the holder keeps whatever it showed
        // before.
        if (position < favourites.size()) {
            Topic topic = (Topic) favourites.get(position).get("topic");
            holder.titleText.setText(topic.getTitle());
            holder.contentText.setText(topic.getSummary());
            holder.layoutItem.setOnClickListener(new FavouriteClickListener(this, topic));
            // The last row shows lastLine and every other row shows normalLine. With 3 favourites,
            // position 2 gets lastLine and positions 0 and 1 get normalLine. Both branches set
            // both views because holders are reused for different positions.
            if (position + 1 == favourites.size()) {
                holder.normalLine.setVisibility(View.GONE);
                holder.lastLine.setVisibility(View.VISIBLE);
            } else {
                holder.normalLine.setVisibility(View.VISIBLE);
                holder.lastLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long generateHeaderId(int position) {
        // Every row shares header id 0.
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
        return favourites.size();
    }

    /**
     * Appends the records in their given order and keeps duplicates. A null list leaves the
     * adapter unchanged.
     */
    public void addFavourites(List<Favourites> favourites) {
        if (favourites != null) {
            int len = favourites.size();

            for (int i = 0; i < len; i++) {
                this.favourites.add(favourites.get(i));
            }
        }
    }

    public void clearFavourites() {
        if (favourites != null) {
            favourites.clear();
        }
    }


    /**
     * Looks up the row's views once, so binding only has to set text, visibility and the click
     * listener.
     */
    public static class FavouritesViewHolder extends UltimateRecyclerviewViewHolder {

        LinearLayout layoutItem;
        TextView titleText;
        TextView contentText;
        View normalLine;
        View lastLine;

        public FavouritesViewHolder(View itemView) {
            super(itemView);
            layoutItem = (LinearLayout) itemView.findViewById(R.id.layoutMyFavouritesItem);
            titleText = (TextView) itemView.findViewById(R.id.textFavouritesTitle);
            contentText = (TextView) itemView.findViewById(R.id.textFavouritesContent);
            normalLine = itemView.findViewById(R.id.viewFavouritesLineNormal);
            lastLine = itemView.findViewById(R.id.viewFavouritesLineLast);
        }
    }
}
