/*
 * Listener for the 600 ms zoom that animateContentThree plays on page three's text after the
 * picture zoom ends. The text is shown as the zoom starts because animatePicThree hid it; the end,
 * cancel and repeat callbacks do nothing.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its onAnimationStart callback makes contentThreeLayout visible. This is the last step of page
 * three's chain.
 */
final class ShowContentThreeListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final GuideActivity guide;

    ShowContentThreeListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
        guide.contentThreeLayout.setVisibility(View.VISIBLE);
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
