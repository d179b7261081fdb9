/*
 * Last link of page four's chain, played by animateContentFour after PicFourZoomListener ends.
 * Showing bottomLayout at the end works alongside the fade that onPageSelected starts, and the
 * fromAboutUs check keeps the bar hidden as checkFromAboutUs left it.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its onAnimationStart callback shows contentFourLayout. Its onAnimationEnd callback shows
 * bottomLayout, but never when opened from About us.
 */
final class ShowContentFourListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final GuideActivity guide;

    ShowContentFourListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        guide.contentFourLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        if (!guide.fromAboutUs) guide.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
