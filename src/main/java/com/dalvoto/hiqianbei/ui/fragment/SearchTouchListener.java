/*
 * A touch shows searchEdit's cursor and sets searchType to 1, which SearchTextWatcher requires.
 * Returning false lets the touch go on to default handling.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
    final SearchController fragment;

    SearchTouchListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      fragment.searchEdit.setCursorVisible(true);
      fragment.searchType = 1;
      return false;
    }
  }
