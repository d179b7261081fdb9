/*
 * Handles taps and deletions on search-history rows, keeping historyDao, the adapter's list and
 * SearchController's search box in step.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import com.dalvoto.hiqianbei.adapter.SearchHistoryAdapter;
import com.dalvoto.hiqianbei.model.database.SearchHistory;

import java.util.Date;

class SearchHistoryListener implements SearchHistoryAdapter.HistoryActionListener {

    final SearchController searchFragment;

    SearchHistoryListener(SearchController arg) {
        searchFragment = arg;
    }

    @Override
    public void onItemClick(int position, SearchHistory history) {
        history.setTime(new Date().getTime());
        searchFragment.historyDao.saveHistory(history);
        searchFragment.historyAdapter.moveToTop(position);
        searchFragment.historyAdapter.notifyDataSetChanged();
        // keywordSearching is set before setText, so any text watcher on searchEdit, which setText
        // notifies at once, already sees it as true.
        searchFragment.keywordSearching = true;
        searchFragment.searchEdit.setText(history.getContent());
    }

    @Override
    public void onItemClear(int position, SearchHistory history) {
        // Deletes from storage first; a null list or out-of-range position leaves the screen as it
        // is, and an empty list after removal hides the history.
        searchFragment.historyDao.removeHistory(history.getId());
        if (searchFragment.historyAdapter.getHistory() != null) {
            if (position < searchFragment.historyAdapter.getHistory().size()) {
                searchFragment.historyAdapter.getHistory().remove(position);
                searchFragment.historyAdapter.notifyDataSetChanged();
            }
            if (searchFragment.historyAdapter.getHistory().size() == 0) {
                searchFragment.setHistoryVisible(false);
            }
        }
    }
}
