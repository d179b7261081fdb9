/*
 * Animation listener that makes the controller's baseLayout visible when the animation ends, after
 * the base listener's own end handling.
 */
package com.dalvoto.hiqianbei.ui.fragment;

import android.view.View;

import com.dalvoto.hiqianbei.animation.AnimatorHandle;

class FadeInListener extends AnimatorHandle.EmptyAnimationListener {

    final SearchController fragment;

    FadeInListener(SearchController fragment) {
      this.fragment = fragment;
    }

    @Override
    public void onEnd() {
      super.onEnd();
      fragment.baseLayout.setVisibility(View.VISIBLE);
    }
  }
