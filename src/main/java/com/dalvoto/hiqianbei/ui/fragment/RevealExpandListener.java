package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class RevealExpandListener extends io.codetail.a.b_2.b_3 {

    final SearchController fragment;

    RevealExpandListener(SearchController fragment) {
      this.fragment = fragment;
    }

    /**
     * Makes the search layout visible after the base call runs.
     */
    @Override
    public void a() {
      super.a();
      fragment.searchLayout.setVisibility(View.VISIBLE);
    }
  }
