/*
 * Starts a Topic search from the keyboard's search action. Unlike the search button, it saves no
 * history and does not skip empty text.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchController fragment;

    SearchEditorActionListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        fragment.search(fragment.searchEdit.getText().toString(), null, "Topic", false);
        // Returning true consumes the search action. Any other action returns false, so default
        // handling runs.
        return true;
      }
      return false;
    }
  }
