/*
 * Sends a mentor result row's size to the binder's size listener once, right before the row is
 * drawn. The height includes the row's vertical margins, so the listener gets the space the row
 * takes up in the list.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class MentorItemPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final SearchResultAdapter.MentorResultBinder binder;
    final SearchResultAdapter.MentorResultBinder.MentorResultViewHolder holder;

    MentorItemPreDrawListener(SearchResultAdapter.MentorResultBinder binder,
                              SearchResultAdapter.MentorResultBinder.MentorResultViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        // Reports once: the size listener lays the list out again, which would come back here.
        holder.itemLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        // The binder's field is read now, so it holds whatever SearchResultAdapter.setSizeListener
        // last passed down; with none set, the only effect is the self-removal above.
        if (binder.sizeListener != null) {
            ViewGroup.MarginLayoutParams mlp =
                    (ViewGroup.MarginLayoutParams) holder.itemLayout.getLayoutParams();
            // Example: a measured height of 150 with margins of 5 and 5 gives 160.
            binder.sizeListener.onSizeChanged(holder.itemLayout.getWidth(),
                    holder.itemLayout.getMeasuredHeight()
                            + mlp.topMargin + mlp.bottomMargin);
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
