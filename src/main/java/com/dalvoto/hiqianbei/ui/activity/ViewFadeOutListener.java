/*
 * Hides the view once the slide-out from BaseActivity.viewSlideOutDown ends. It sets INVISIBLE
 * rather than GONE, so the view keeps its layout space and delayViewSlideInUp, which only acts on
 * INVISIBLE views, can slide it back in. Start, cancel and repeat do nothing, so a cancelled
 * slide-out leaves the view visible.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

class ViewFadeOutListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final BaseActivity activity;
    final View view;

    ViewFadeOutListener(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
