/*
 * Reports a history row's size to the adapter's size listener just before the row is first drawn:
 * the laid-out width, and the measured height plus the top and bottom margins.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HistoryItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SearchHistoryAdapter adapter;
    final SearchHistoryAdapter.HistoryViewHolder holder;

    HistoryItemPreDrawListener(SearchHistoryAdapter adapter, SearchHistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Reports once: the size listener lays the list out again, which would come back here.
        holder.baseLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        if (adapter.sizeListener != null) {
            // The cast needs the row's layout params to be margin params; any other kind throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) holder.baseLayout.getLayoutParams();
            // Example: a measured height of 96 with margins of 8 and 8 reports 112; the width
            // leaves margins out.
            adapter.sizeListener.onSizeChanged(holder.baseLayout.getWidth(),
                    holder.baseLayout.getMeasuredHeight()
                            + mlp.topMargin + mlp.bottomMargin);
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
