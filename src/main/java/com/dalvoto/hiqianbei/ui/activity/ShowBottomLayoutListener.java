/*
 * Pairs with the 500 ms fade-in that showBottomLayout plays on bottomLayout. The bar has to become
 * visible as the fade starts, because hideBottomLayout's listener leaves it GONE and a GONE view
 * is not drawn at all.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its onAnimationStart callback makes bottomLayout visible for showBottomLayout. The
 * onAnimationEnd, onAnimationCancel and onAnimationRepeat callbacks do nothing.
 */
final class ShowBottomLayoutListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final GuideActivity guide;

    ShowBottomLayoutListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        guide.bottomLayout.setVisibility(View.VISIBLE);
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
