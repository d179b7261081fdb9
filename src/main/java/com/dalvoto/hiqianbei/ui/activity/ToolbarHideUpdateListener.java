/*
 * Applies each value of the hide animation from BaseActivity.hideToolbar to the toolbar's top
 * margin. The params object is the one the toolbar uses, so writing the margin has no visible
 * effect until requestLayout starts a new layout pass.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.animation.ValueAnimator;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

class ToolbarHideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BaseActivity activity;
    final LinearLayout.LayoutParams layoutParams;
    final Toolbar toolbar;

    ToolbarHideUpdateListener(BaseActivity activity, LinearLayout.LayoutParams layoutParams, Toolbar toolbar) {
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
