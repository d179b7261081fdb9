/*
 * End-of-animation listener that closes the search overlay. It clears the controller's
 * fadeAnimator, hides baseLayout and searchLayout, and stops searchBaseLayout taking clicks. It
 * then calls switchMode(0, 1, false) and empties the search text.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

import com.dalvoto.hiqianbei.animation.AnimatorHandle;

class FadeOutListener extends AnimatorHandle.EmptyAnimationListener {

    final SearchController fragment;

    FadeOutListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onEnd() {
      super.onEnd();
      fragment.fadeAnimator = null;
      fragment.baseLayout.setVisibility(View.GONE);
      fragment.searchLayout.setVisibility(View.GONE);
      fragment.searchBaseLayout.setClickable(false);
      fragment.switchMode(0, 1, false);
      fragment.searchEdit.setText("");
    }
  }
