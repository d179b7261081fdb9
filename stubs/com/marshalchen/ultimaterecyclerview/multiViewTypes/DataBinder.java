/* Stand-in for UltimateRecyclerView's multiViewTypes.DataBinder (not served by any registry): makes
 * and binds the rows of one view type of an UltimateDifferentViewTypeAdapter. Positions passed to
 * bindViewHolder count only this binder's rows. */
package com.marshalchen.ultimaterecyclerview.multiViewTypes;

import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

public abstract class DataBinder<T extends UltimateRecyclerviewViewHolder> {

    private final UltimateDifferentViewTypeAdapter dataBindAdapter;

    public DataBinder(UltimateDifferentViewTypeAdapter dataBindAdapter) {
        this.dataBindAdapter = dataBindAdapter;
    }

    public abstract T newViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int position);

    public abstract int getItemCount();

    public void notifyDataSetChanged() {
        dataBindAdapter.notifyDataSetChanged();
    }

    public void notifyBinderItemChanged(int position) {
        dataBindAdapter.notifyBinderItemChanged(this, position);
    }
}
