/*
 * One link of page two's reveal chain, played by animatePicTwo on a picture it has just hidden.
 * Showing the picture only as the zoom begins means it never appears at full size beforehand.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its onAnimationStart callback shows picTwo. Its onAnimationEnd callback chains into
 * animateContentTwo, so the text follows the picture.
 */
final class PicTwoZoomListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final GuideActivity guide;

    PicTwoZoomListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        guide.picTwo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // The text zoom is started only here, after the picture's 600 ms zoom finishes.
        guide.animateContentTwo();
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
