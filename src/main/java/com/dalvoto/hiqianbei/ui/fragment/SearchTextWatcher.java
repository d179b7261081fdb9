/*
 * Live search: a text change starts a Topic search only when the text is non-empty, the controller
 * is not loading and searchType is 1.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchController fragment;

    SearchTextWatcher(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      if (s.length() > 0 && !fragment.loading && fragment.searchType == 1) {
        // The last argument is the negation of keywordSearching, which is then reset. So only the
        // first change after the flag is set passes false; later changes pass true.
        fragment.search(s.toString(), null, "Topic", !fragment.keywordSearching);
        fragment.keywordSearching = false;
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }
