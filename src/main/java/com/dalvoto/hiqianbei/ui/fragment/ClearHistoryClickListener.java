/*
 * On click, wipes search history from historyDao and from the adapter's list, redraws the list and
 * hides SearchController's history section.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

    final SearchController searchFragment;

    ClearHistoryClickListener(SearchController arg) {
        searchFragment = arg;
    }

    @Override
    public void onClick(View v) {
        searchFragment.historyDao.clearHistories();
        searchFragment.historyAdapter.getHistory().clear();
        searchFragment.historyAdapter.notifyDataSetChanged();
        searchFragment.setHistoryVisible(false);
    }
}
