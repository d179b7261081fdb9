/* Stand-in for UltimateRecyclerView's ObservableScrollViewCallbacks (not served by any registry):
 * scroll and touch callbacks of UltimateRecyclerView.setScrollViewCallbacks. */
package com.marshalchen.ultimaterecyclerview;

public interface ObservableScrollViewCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    void onUpOrCancelMotionEvent(ObservableScrollState scrollState);
}
