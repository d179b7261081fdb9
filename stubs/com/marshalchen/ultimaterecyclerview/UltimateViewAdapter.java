/* Stand-in for UltimateRecyclerView's UltimateViewAdapter (not served by any registry): a
 * RecyclerView adapter over getAdapterItemCount() rows plus, while UltimateRecyclerView's load more
 * is enabled, one last row showing the custom load-more view. It also serves the sticky headers
 * (generateHeaderId, onCreateHeaderViewHolder, onBindHeaderViewHolder). */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * View type of the load-more row; negative, so it differs from every enum ordinal.
     */
    static final int VIEW_TYPE_LOAD_MORE = -1;

    protected View customLoadMoreView;
    private boolean loadMoreShown;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    public void setCustomLoadMoreView(View customView) {
        customLoadMoreView = customView;
        notifyDataSetChanged();
    }

    /**
     * Called by UltimateRecyclerView when load more is enabled or disabled.
     */
    void showLoadMore(boolean show) {
        if (loadMoreShown != show) {
            loadMoreShown = show;
            notifyDataSetChanged();
        }
    }

    boolean hasLoadMoreRow() {
        return loadMoreShown && customLoadMoreView != null;
    }

    /**
     * The row after the adapter's own rows; an adapter whose getItemCount() counts only its own
     * rows has none.
     */
    boolean isLoadMoreRow(int position) {
        return hasLoadMoreRow() && position == ownRowCount();
    }

    int ownRowCount() {
        return getAdapterItemCount();
    }

    @Override
    public int getItemCount() {
        return ownRowCount() + (hasLoadMoreRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMoreRow(position) ? VIEW_TYPE_LOAD_MORE : 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            return getViewHolder(loadMoreView());
        }
        return onCreateViewHolder(parent);
    }

    /**
     * The load-more row is not bound; every other row goes to onBindViewHolder(holder, position).
     */
    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (!isLoadMoreRow(position)) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public long getHeaderId(int position) {
        return isLoadMoreRow(position) ? -1 : generateHeaderId(position);
    }

    /**
     * The custom view, taken out of an earlier parent and stretched to the list's width.
     */
    View loadMoreView() {
        if (customLoadMoreView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customLoadMoreView.getParent()).removeView(customLoadMoreView);
        }
        if (customLoadMoreView.getLayoutParams() == null) {
            customLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return customLoadMoreView;
    }
}
