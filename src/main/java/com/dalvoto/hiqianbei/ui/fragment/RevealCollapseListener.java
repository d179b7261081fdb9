package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class RevealCollapseListener extends io.codetail.a.b_2.b_3 {

    final SearchController fragment;

    RevealCollapseListener(SearchController fragment) {
      this.fragment = fragment;
    }

    /**
     * After the base call, drops the reveal animator and hides the search layout, leaving its base
     * unclickable.
     */
    @Override
    public void a() {
      super.a();
      fragment.revealAnimator = null;
      fragment.searchLayout.setVisibility(View.GONE);
      fragment.searchBaseLayout.setClickable(false);
    }
  }
