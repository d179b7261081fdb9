/* Stand-in for FamiliarRecyclerView's FamiliarRecyclerViewOnScrollListener (not served by any
 * registry): reports a scroll that reaches the top or the bottom of the list. */
package cn.iwgang.familiarrecyclerview;

import android.support.v7.widget.RecyclerView;

public abstract class FamiliarRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {

    public FamiliarRecyclerViewOnScrollListener(RecyclerView.LayoutManager layoutManager) {
    }

    public abstract void onScrolledToTop();

    public abstract void onScrolledToBottom();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            onScrolledToTop();
        } else if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onScrolledToBottom();
        }
    }
}
