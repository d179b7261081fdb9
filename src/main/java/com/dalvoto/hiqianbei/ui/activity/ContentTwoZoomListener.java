package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its onAnimationStart callback makes contentTwoLayout visible. This is the last step of page two's
 * chain; the other callbacks do nothing.
 */
final class ContentTwoZoomListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final GuideActivity guide;

    ContentTwoZoomListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        guide.contentTwoLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
