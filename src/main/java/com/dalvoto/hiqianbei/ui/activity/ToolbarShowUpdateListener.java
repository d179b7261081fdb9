/*
 * Moves the toolbar back into view frame by frame for BaseActivity.showToolbar. Each animated
 * value, rising from minus the height to zero, becomes the top margin, and requestLayout makes the
 * new margin take effect.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.animation.ValueAnimator;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

class ToolbarShowUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseActivity activity;
    final LinearLayout.LayoutParams layoutParams;
    final Toolbar toolbar;

    ToolbarShowUpdateListener(BaseActivity activity, LinearLayout.LayoutParams layoutParams, Toolbar toolbar) {
        this.activity = activity;
        this.layoutParams = layoutParams;
        this.toolbar = toolbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layoutParams.topMargin = (Integer) animation.getAnimatedValue();
        toolbar.requestLayout();
    }
}
