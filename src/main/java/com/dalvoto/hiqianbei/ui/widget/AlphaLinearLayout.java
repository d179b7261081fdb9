/*
 * LinearLayout that implements AlphaAnimator. setAlphaInfo must supply a target view and an alpha
 * pair before getAnimatorHandle or setAlphaValue is used. Handles come from
 * AlphaAnimators.animateAlpha on that view, and the start and end callbacks decide whether a new
 * handle may be made. alphaValue is reapplied on every draw.
 */
package com.dalvoto.hiqianbei.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dalvoto.hiqianbei.animation.AlphaAnimator;
import com.dalvoto.hiqianbei.animation.AlphaAnimators;
import com.dalvoto.hiqianbei.animation.AnimatorHandle;

public class AlphaLinearLayout extends LinearLayout implements AlphaAnimator {

    private AlphaAnimator.AlphaInfo alphaInfo;
    private float alphaValue;
    private float baseAlpha;
    private boolean frozen;

    public AlphaLinearLayout(Context context) {
        super(context);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStart() {
        // onStart sets frozen so no handle is returned while an animation runs; onEnd clears it.
        frozen = true;
    }

    @Override
    public void onEnd() {
        frozen = false;
        setAlpha(baseAlpha);
    }

    @Override
    public void onCancel() {
        // Cancel follows the end path: it unfreezes and restores baseAlpha.
        onEnd();
    }

    @Override
    public AnimatorHandle getAnimatorHandle() {

        // Returns null when there is no info, the info has no view, or an animation is running.
        if (alphaInfo == null || !alphaInfo.hasView() || frozen) {
            return null;
        } else {
            return AlphaAnimators.animateAlpha(alphaInfo.getView(), alphaInfo.getEndAlpha(), alphaInfo.getStartAlpha());
        }
    }

    @Override
    public void setAlphaValue(float alpha) {
        alphaValue = alpha;
        // A null alphaInfo throws NullPointerException here. baseAlpha copies the target view's
        // current alpha, which onEnd later restores.
        baseAlpha = alphaInfo.getView().getAlpha();
        setAlpha(baseAlpha);
        invalidate();
    }

    @Override
    public float getAlphaValue() {
        return alphaValue;
    }

    @Override
    public void setAlphaInfo(AlphaAnimator.AlphaInfo info) {
        alphaInfo = info;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw resets the view's alpha to alphaValue, replacing the baseAlpha set by
        // setAlphaValue or onEnd.
        setAlpha(alphaValue);
    }
}
