/*
 * Hides the soft keyboard, through DateFormatter and SearchController's activity, once the user
 * starts dragging a RecyclerView.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.dalvoto.hiqianbei.util.DateFormatter;

class SearchScrollListener extends RecyclerView.OnScrollListener {

    final SearchController searchFragment;

    SearchScrollListener (SearchController arg) {
        searchFragment = arg;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the move into dragging acts; idle and settling changes, such as those from a
        // programmatic scroll, leave the keyboard alone.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // 隐藏键盘
            DateFormatter.hideKeyboard(searchFragment.activity);
        }
    }
}
