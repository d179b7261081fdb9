/*
 * Implements AnimatorHandle over a nineoldandroids Animator, passing start, cancel, duration,
 * interpolator and listener calls on to it. Each call first fetches the animator from a weak
 * reference and does nothing if it has been collected. In that case isRunning returns false and
 * getAnimator returns null.
 */
package com.dalvoto.hiqianbei.animation;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;

import java.lang.ref.WeakReference;

/**
 * Describes ValueAnimator.
 * 
 */
public class ValueAnimatorHandle extends AnimatorHandle
{
	/**
	 * Weak, so this handle alone does not keep the animator reachable; another strong reference
	 * must exist for the calls here to take effect.
	 */
	private WeakReference<Animator> animatorRef;
	private static final float START_ALPHA = 0.0f;
	private static final float END_ALPHA = 0.8f;
	/**
	 * One shared property instance that AlphaAnimators.animateAlpha passes to every ObjectAnimator
	 * it builds; it keeps no per-view state.
	 */
	public static AlphaAnimator.AlphaValueProperty ALPHA_PROPERTY = new AlphaAnimator.AlphaValueProperty();

	public ValueAnimatorHandle(AlphaAnimator alphaAnimator, Animator animator){
		super(alphaAnimator);
		this.animatorRef = new WeakReference<Animator>(animator);
	}

	@Override
	public void start() {
		Animator animator = animatorRef.get();
		if (animator != null)
			animator.start();
	}

	@Override
	public void cancel() {
		Animator animator = animatorRef.get();
		if (animator != null)
			animator.cancel();
	}

	/**
	 * Returns the wrapped animator, or null if it is no longer present.
	 */
	@Override
	public Animator getAnimator() {
		return animatorRef.get();
	}

	@Override
	public boolean isRunning() {
		Animator animator = animatorRef.get();
		return animator != null && animator.isRunning();
	}

	@Override
	public void setDuration(long duration) {
		Animator animator = animatorRef.get();
		if (animator != null)
			animator.setDuration(duration);
	}

	@Override
	public void setInterpolator(Interpolator pAccelerateInterpolator) {
		Animator animator = animatorRef.get();
		if (animator != null)
			animator.setInterpolator(pAccelerateInterpolator);
	}

	@Override
	public void addListener(AnimationListener l) {
		Animator animator = animatorRef.get();
		if (animator == null) return;

		// A null listener is passed on to the animator as null instead of being wrapped in a
		// bridge.
		if(l == null){
			animator.addListener((Animator.AnimatorListener) null);
			return;
		}

		// A fresh bridge is made on each call, adapting Animator.AnimatorListener callbacks to the given listener.
		animator.addListener(new AnimationListenerBridge(this, l));
	}
}
