/*
 * Makes the view visible when the slide-in from BaseActivity.viewSlideInUp starts.
 * delayViewSlideInUp only starts it on an INVISIBLE view, so without this the animation would run
 * unseen. The end, cancel and repeat callbacks do nothing.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

class ViewFadeInListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final BaseActivity activity;
    final View view;

    ViewFadeInListener(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
