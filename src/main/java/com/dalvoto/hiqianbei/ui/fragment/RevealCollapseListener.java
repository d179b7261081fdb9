/*
 * When the reveal animation ends, this listener clears the controller's revealAnimator reference.
 * It then hides searchLayout and makes searchBaseLayout stop taking clicks.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

class RevealCollapseListener extends io.codetail.animation.SupportAnimator.SimpleAnimatorListener {

    final SearchController fragment;

    RevealCollapseListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd() {
      super.onAnimationEnd();
      fragment.revealAnimator = null;
      fragment.searchLayout.setVisibility(View.GONE);
      fragment.searchBaseLayout.setClickable(false);
    }
  }
