/*
 * Search button handler: non-empty text in searchEdit is saved as history, both through historyDao
 * and addHistory, and then searched as a Topic query.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.dalvoto.hiqianbei.model.database.SearchHistory;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchController fragment;

    SearchButtonClickListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      String key = fragment.searchEdit.getText().toString();
      // Empty text does nothing at all, so no blank history entry is ever stored.
      if (!TextUtils.isEmpty(key)) {
        SearchHistory searchHistory = SearchHistory.createHistory(key);
        fragment.historyDao.saveHistory(searchHistory);
        fragment.addHistory(searchHistory);
        fragment.search(key, null, "Topic", false);
      }
    }
  }
