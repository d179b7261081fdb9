/*
 * Click handler that sends every click to the controller's showSearchPage, whichever view was
 * clicked.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SearchController fragment;

    BackClickListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
      fragment.showSearchPage();
    }
  }
