package com.dalvoto.hiqianbei.animation;

import android.view.animation.Interpolator;

import com.c.a.a_2;

import java.lang.ref.WeakReference;

/**
 * Describes ValueAnimator.
 * 
 */
public class ValueAnimatorHandle extends AnimatorHandle
{
	/**
	 * Every method re-reads this reference and does nothing if the animator has been collected.
	 */
	private WeakReference<a_2> animatorRef;
	private static final float START_ALPHA = 0.0f;
	private static final float END_ALPHA = 0.8f;
	/**
	 * Shared by every animation built in AlphaAnimators.animateAlpha.
	 */
	public static AlphaAnimator.AlphaValueProperty ALPHA_PROPERTY = new AlphaAnimator.AlphaValueProperty();

	public ValueAnimatorHandle(AlphaAnimator alphaAnimator, a_2 animator){
		super(alphaAnimator);
		this.animatorRef = new WeakReference<a_2>(animator);
	}

	@Override
	public void start() {
		a_2 animator = animatorRef.get();
		if (animator != null)
			animator.a();
	}

	@Override
	public void cancel() {
		a_2 animator = animatorRef.get();
		if (animator != null)
			animator.b();
	}

	/**
	 * Returns the wrapped animator, or null if it is no longer present.
	 */
	@Override
	public a_2 getAnimator() {
		return animatorRef.get();
	}

	@Override
	public boolean isFinished() {
		a_2 animator = animatorRef.get();
		// Reports false, not true, when the animator has been collected.
		return animator != null && animator.f();
	}

	@Override
	public void setDuration(long duration) {
		a_2 animator = animatorRef.get();
		if (animator != null)
			animator.b(duration);
	}

	@Override
	public void setInterpolator(Interpolator pAccelerateInterpolator) {
		a_2 animator = animatorRef.get();
		if (animator != null)
			animator.a(pAccelerateInterpolator);
	}

	@Override
	public void addListener(AnimationListener l) {
		a_2 animator = animatorRef.get();
		if (animator == null) return;

		if(l == null){
			animator.a((a_2.a_3) null);
			return;
		}

		// A fresh bridge is made on each call, adapting a_2.a_3 callbacks to the given listener.
		animator.a(new AnimationListenerBridge(this, l));
	}
}
