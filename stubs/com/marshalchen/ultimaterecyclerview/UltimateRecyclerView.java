/* Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview 0.3.x/0.4.0, not served by
 * any registry): a RecyclerView (mRecyclerView) inside a SwipeRefreshLayout (mSwipeRefreshLayout) for
 * pull to refresh, with an empty view laid over it and load more: while enabled, the adapter shows its
 * custom load-more view as a last row, and a scroll down that reaches the end of the list calls the
 * OnLoadMoreListener. */
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UltimateRecyclerView extends FrameLayout {

    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    private View emptyView;
    private UltimateViewAdapter adapter;
    private boolean loadMoreEnabled;
    private OnLoadMoreListener onLoadMoreListener;
    private ObservableScrollViewCallbacks scrollViewCallbacks;
    private int scrollY;
    private int scrollYAtDown;
    private boolean dragging;
    private boolean firstScroll;

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        // attrs only reaches FrameLayout here, and the inner views are built in code. The stub
        // reads none of the library's own styled attributes, such as list padding or
        // clip-to-padding, unlike UltimateRecyclerView, which inflates its layout and applies
        // those attributes to the inner RecyclerView.
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onListScrolled(dy);
            }
        });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                onListTouched(event);
                return false;
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setAdapter(UltimateViewAdapter adapter) {
        this.adapter = adapter;
        adapter.showLoadMore(loadMoreEnabled);
        mRecyclerView.setAdapter(adapter);
    }

    public void swapAdapter(UltimateViewAdapter adapter, boolean removeAndRecycleExistingViews) {
        this.adapter = adapter;
        adapter.showLoadMore(loadMoreEnabled);
        mRecyclerView.swapAdapter(adapter, removeAndRecycleExistingViews);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        scrollViewCallbacks = callbacks;
    }

    /**
     * Inflates the layout as the empty view, hidden until showEmptyView.
     */
    public void setEmptyView(int emptyResourceId) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(emptyResourceId, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void enableDefaultSwipeRefresh(boolean isSwipeRefresh) {
        mSwipeRefreshLayout.setEnabled(isSwipeRefresh);
    }

    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void enableLoadmore() {
        setLoadMore(true);
    }

    public void reenableLoadmore() {
        setLoadMore(true);
    }

    public void disableLoadmore() {
        setLoadMore(false);
    }

    private void setLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        if (adapter != null) {
            adapter.showLoadMore(enabled);
        }
    }

    public void scrollVerticallyToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    public void scrollVerticallyTo(int y) {
        mRecyclerView.scrollBy(0, y - scrollY);
    }

    private void onListScrolled(int dy) {
        scrollY += dy;
        if (scrollViewCallbacks != null) {
            scrollViewCallbacks.onScrollChanged(scrollY, firstScroll, dragging);
            firstScroll = false;
        }
        // A scroll down that reaches the end asks for more; further pulls at the end move
        // nothing, so they do not ask again.
        if (dy > 0 && loadMoreEnabled && onLoadMoreListener != null && adapter != null
                && !mRecyclerView.canScrollVertically(1)) {
            View last = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
            onLoadMoreListener.loadMore(adapter.getItemCount(), mRecyclerView.getChildAdapterPosition(last));
        }
    }

    private void onListTouched(MotionEvent event) {
        if (scrollViewCallbacks == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                firstScroll = true;
                scrollYAtDown = scrollY;
                scrollViewCallbacks.onDownMotionEvent();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                scrollViewCallbacks.onUpOrCancelMotionEvent(scrollY > scrollYAtDown ? ObservableScrollState.UP
                        : scrollY < scrollYAtDown ? ObservableScrollState.DOWN : ObservableScrollState.STOP);
                break;
        }
    }
}
