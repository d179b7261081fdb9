/* Stand-in for UltimateRecyclerView's UltimateDifferentViewTypeAdapter (not served by any registry):
 * rows come from one DataBinder per enum constant; getEnumFromPosition names the type of each row,
 * the view type is that constant's ordinal, and the row count is the sum of the binders' counts. */
package com.marshalchen.ultimaterecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.multiViewTypes.DataBinder;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class UltimateDifferentViewTypeAdapter<E extends Enum<E>> extends UltimateViewAdapter<RecyclerView.ViewHolder> {

    private final Map<E, DataBinder> binders = new HashMap<>();

    public abstract E getEnumFromPosition(int position);

    public abstract E getEnumFromOrdinal(int ordinal);

    public void putBinder(E e, DataBinder binder) {
        binders.put(e, binder);
    }

    public void removeBinder(E e) {
        binders.remove(e);
    }

    /**
     * The rows of all binders.
     */
    @Override
    int ownRowCount() {
        int count = 0;
        for (DataBinder binder : binders.values()) {
            count += binder.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadMoreRow(position) ? VIEW_TYPE_LOAD_MORE : getEnumFromPosition(position).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOAD_MORE) {
            return getViewHolder(loadMoreView());
        }
        return binders.get(getEnumFromOrdinal(viewType)).newViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(getEnumFromPosition(position)).bindViewHolder((UltimateRecyclerviewViewHolder) holder, getBinderPosition(position));
    }

    /**
     * How many earlier rows have the same type as the row at position.
     */
    private int getBinderPosition(int position) {
        E type = getEnumFromPosition(position);
        int binderPosition = 0;
        for (int i = 0; i < position; i++) {
            if (getEnumFromPosition(i) == type) {
                binderPosition++;
            }
        }
        return binderPosition;
    }

    public void notifyBinderItemChanged(DataBinder binder, int binderPosition) {
        for (int i = 0; i < ownRowCount(); i++) {
            if (binders.get(getEnumFromPosition(i)) == binder && binderPosition-- == 0) {
                notifyItemChanged(i);
                return;
            }
        }
    }
}
