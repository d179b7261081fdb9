/*
 * Builds an alpha animation for a view that implements AlphaAnimator. It records the view and the
 * range in an AlphaInfo, creates an ObjectAnimator over AlphaValueProperty and attaches a weak
 * lifecycle listener. It returns the animator unstarted, wrapped in a ValueAnimatorHandle.
 */
package com.dalvoto.hiqianbei.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import java.lang.ref.WeakReference;

/**
 * 动作
 * 
 */
public class AlphaAnimators {

	/**
	 * 设置alpha值
	 * 
	 * @param view
	 *            the AlphaAnimator instance
	 * @param start
	 *            动画起始值
	 * @param end
	 *            动画结束值
	 * @return 动画句柄
	 */
	public static AnimatorHandle animateAlpha(View view, float start, float end) {
		// Other views are rejected because the animator reaches the view only through the
		// AlphaAnimator interface.
		if (!(view instanceof AlphaAnimator)) {
			throw new IllegalArgumentException("View must be implements AlphaAnimator.");
		}
		
		final AlphaAnimator alphaAniamtor = (AlphaAnimator) view;
		alphaAniamtor.setAlphaInfo(new AlphaAnimator.AlphaInfo(new WeakReference<View>(view), start, end));
		ObjectAnimator animator = ObjectAnimator.ofFloat(alphaAniamtor, ValueAnimatorHandle.ALPHA_PROPERTY, start, end);
		animator.addListener(new AlphaAnimator.WeakAnimatorListener(alphaAniamtor));
		
		return new ValueAnimatorHandle(alphaAniamtor, animator);
	}
}
