/*
 * Holds search history entries for a RecyclerView list, newest first, and binds each entry to a
 * row that shows its text and has a clear button. Binding attaches per-row listeners that read the
 * adapter's package-private itemListener and sizeListener when they fire, so listeners set after
 * binding still take effect. The list methods change only the backing list and none of them calls
 * a notify method, so the caller must notify the adapter after a change.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.model.database.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends UltimateViewAdapter {

    private Context context;
    private List<SearchHistory> history;

    /**
     * Read at tap time by HistoryItemClickListener and HistoryClearClickListener; when it is null,
     * taps are ignored.
     */
    HistoryActionListener itemListener;
    /**
     * Read by HistoryItemPreDrawListener just before a bound row is first drawn; when it is null,
     * no size is reported.
     */
    SizeChangedListener sizeListener;

    public interface SizeChangedListener {
        public void onSizeChanged(int width, int height);
    }

    /**
     * 设置视图大小变化监听
     *
     * @param sizeListener 视图大小变化监听
     */
    public void setSizeListener(SizeChangedListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public interface HistoryActionListener {
        /**
         * 输入联想历史按钮点击
         *
         * @param position 位置
         * @param history  历史
         */
        void onItemClick(int position, SearchHistory history);

        /**
         * 输入联想历史清除按钮点击
         *
         * @param position 位置
         * @param history  历史
         */
        void onItemClear(int position, SearchHistory history);
    }

    public void setItemListener(HistoryActionListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header view holder is created, and the header binding hook below does nothing.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public SearchHistoryAdapter(Context context) {
        this.context = context;
        this.history = new ArrayList<>();
    }

    public List<SearchHistory> getHistory() {
        return history;
    }

    public void clear() {
        if (history != null)
            history.clear();
    }

    /**
     * Appends after the existing entries; a null argument is ignored.
     */
    public void addHistories(List<SearchHistory> histories) {
        if (histories != null && history != null)
            history.addAll(histories);
    }

    /**
     * The new entry goes to index 0, which keeps the list newest first; null is ignored.
     */
    public void addHistory(SearchHistory history) {
        if (history != null)
            this.history.add(0, history);
    }

    /**
     * Example: with [A, B, C], moveToTop(2) gives [C, A, B]. A position at or past the size leaves
     * the list unchanged.
     */
    public void moveToTop(int position) {
        if (history != null && position < history.size()) {
            SearchHistory item = history.get(position);
            history.remove(position);
            history.add(0, item);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return history.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return createViewHolder(view);
    }

    public HistoryViewHolder createViewHolder(View view) {
        return new HistoryViewHolder(view);
    }

    public HistoryViewHolder inflateViewHolder(ViewGroup parent) {
        return new HistoryViewHolder(LayoutInflater
                .from(context).inflate(R.layout.hi_search_view_item_layout, parent, false));
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((HistoryViewHolder) holder, position);
    }

    public void bindViewHolder(HistoryViewHolder holder, final int position) {
        // Positions past the list are skipped, and the holder keeps whatever it showed before.
        if (position < history.size()) {
            final SearchHistory item = history.get(position);

            holder.contentText.setText(item.getContent());
            // A new pre-draw listener is added on every bind. Each one removes itself after its
            // first call, so a rebound row reports its size again.
            holder.baseLayout.getViewTreeObserver().addOnPreDrawListener(
                    new HistoryItemPreDrawListener(this, holder));

            // Both listeners keep the position and entry from this bind, so after moveToTop or
            // addHistory a row reports its old position until it is bound again.
            holder.baseLayout.setOnClickListener(new HistoryItemClickListener(this, position, item));
            holder.clearButton.setOnClickListener(new HistoryClearClickListener(this, position, item));
        }
    }

    public static class HistoryViewHolder extends UltimateRecyclerviewViewHolder {

        public LinearLayout baseLayout;

        public ImageView searchButton;
        public TextView contentText;
        public ImageView clearButton;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id that is missing from the inflated layout, so the
            // item layout must contain all four ids.
            this.baseLayout = (LinearLayout) itemView.findViewById(R.id.baseLayout);
            this.searchButton = (ImageView) itemView.findViewById(R.id.btnSearch);
            this.contentText = (TextView) itemView.findViewById(R.id.textContent);
            this.clearButton = (ImageView) itemView.findViewById(R.id.btnClear);
        }
    }
}
