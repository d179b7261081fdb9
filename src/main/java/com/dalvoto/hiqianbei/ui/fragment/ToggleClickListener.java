/*
 * Toggle handler: in mode 1 it calls switchMode(0, 1, false), the same call the fade-out end
 * makes; in any other mode it opens the search page.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final SearchController fragment;

    ToggleClickListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      if (fragment.mode == 1) {
        fragment.switchMode(0, 1, false);
      } else {
        fragment.showSearchPage();
      }
    }
  }
