/*
 * Fade-out listener for hideBottomLayout. Only the end callback acts, so the bar stays laid out
 * while it fades; GONE then takes it out of the layout rather than just out of view.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its onAnimationEnd callback sets bottomLayout GONE, so the layout stops taking space after
 * hideBottomLayout.
 */
final class HideBottomLayoutListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final GuideActivity guide;

    HideBottomLayoutListener(GuideActivity guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

    }

    /**
     * Runs after the 500 ms fade that hideBottomLayout plays on bottomLayout.
     */
    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        guide.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

    }
}
