/*
 * Reports a topic result row's size to the size listener held by TopicResultBinder, once and just
 * before the row is drawn. The width is the laid-out width, and the height is the measured height
 * plus the vertical margins.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class TopicItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SearchResultAdapter.TopicResultBinder binder;
    final SearchResultAdapter.TopicResultBinder.TopicResultViewHolder holder;

    TopicItemPreDrawListener(SearchResultAdapter.TopicResultBinder binder,
                             SearchResultAdapter.TopicResultBinder.TopicResultViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Reports once: the size listener lays the list out again, which would come back here.
        holder.itemLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        // The field is read now, so a listener set later through
        // SearchResultAdapter.setSizeListener is still used; with none set, the call only removes
        // itself.
        if (binder.sizeListener != null) {
            ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) holder.itemLayout.getLayoutParams();
            // Example: a measured height of 80 with margins of 4 and 6 reports 90.
            binder.sizeListener.onSizeChanged(holder.itemLayout.getWidth(),
                    holder.itemLayout.getMeasuredHeight()
                            + mlp.topMargin + mlp.bottomMargin);
        }
        // Returning true lets the frame draw.
        return true;
    }
}
