/*
 * Sets the history list's height from the reported row height and SearchController's history item
 * count.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.ViewGroup;

import com.dalvoto.hiqianbei.adapter.SearchHistoryAdapter;
import com.dalvoto.hiqianbei.util.DateFormatter;

class SearchHeightListener implements SearchHistoryAdapter.SizeChangedListener {

    final SearchController searchFragment;

    SearchHeightListener(SearchController arg) {
        searchFragment = arg;
    }

    @Override
    public void onSizeChanged(int position, int parentHeight) {
        // fits the history list to its items, capped at a maximum height
        int count = searchFragment.historyAdapter.getItemCount();
        int height = count * parentHeight;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchFragment.historyList.getLayoutParams();
        // E.g. if dpToPx(40) is 80 and dpToPx(240) is 480: 3 rows of 150 with topMargin 20 give
        // 450+40-80=410, which is kept; 4 rows give 560, which meets the threshold and becomes
        // dpToPx(264).
        height += params.topMargin * 2 - DateFormatter.dpToPx(40);
        height = height >= DateFormatter.dpToPx(240) ? DateFormatter.dpToPx(264) : height;
        params.height = height;
        searchFragment.historyList.setLayoutParams(params);
    }
}
