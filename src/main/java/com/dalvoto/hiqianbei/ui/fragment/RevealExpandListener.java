/*
 * Makes the controller's searchLayout visible when the reveal animation finishes. Unlike
 * RevealCollapseListener, it leaves revealAnimator set.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class RevealExpandListener extends io.codetail.animation.SupportAnimator.SimpleAnimatorListener {

    final SearchController fragment;

    RevealExpandListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
      super.onAnimationEnd();
      fragment.searchLayout.setVisibility(View.VISIBLE);
    }
  }
