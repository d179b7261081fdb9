package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

/**
 * Its onAnimationStart callback makes contentOneLayout visible. This is the last step of page one's
 * chain; the other callbacks do nothing.
 */
final class ContentOneZoomListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

        final GuideActivity guide;

        ContentOneZoomListener(GuideActivity guide) {
            this.guide = guide;
        }

        @Override
        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
            guide.contentOneLayout.setVisibility(View.VISIBLE);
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
