package com.dalvoto.hiqianbei.animation;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;

import java.lang.ref.WeakReference;

/**
 * Describes wrapper for an animator instance.
 * 
 */
public abstract class AnimatorHandle {
	/**
	 * Weak, so the handle does not keep the animator reachable.
	 */
	private WeakReference<AlphaAnimator> alphaAnimatorRef;
	
	public AnimatorHandle(AlphaAnimator alphaAnimator){
		this.alphaAnimatorRef = new WeakReference<AlphaAnimator>(alphaAnimator);
	}
	
	/**
	 * Get current handle that contained by the handle's animator
	 * 
	 * @return null while the animation runs.
	 */
	public AnimatorHandle getTargetHandle() {
		if (this.isRunning()) return null;
		
		// Also null once the animator has been collected.
		AlphaAnimator alphaAniamtor = alphaAnimatorRef.get();
		return alphaAniamtor != null ? alphaAniamtor.getAnimatorHandle() : null;
	}
	
	/**
	 * Starts the wrapped animator, if it is still present.
	 */
	abstract public void start();
	
	/**
	 * Sets the duration of the wrapped animator, if it is still present.
	 */
	abstract public void setDuration(long millis);

	/**
	 * Sets the interpolator of the wrapped animator, if it is still present.
	 */
	abstract public void setInterpolator(Interpolator pAccelerateInterpolator);

	/**
	 * In ValueAnimatorHandle, a null listener is passed to the wrapped animator as null, and
	 * anything else is wrapped in an AnimationListenerBridge.
	 */
	abstract public void addListener(AnimationListener l);

	/**
	 * Cancels the wrapped animator, if it is still present.
	 */
	abstract public void cancel();
	
	/**
	 * Whether the wrapped animator is still present and running
	 */
	abstract public boolean isRunning();

	/**
	 * May return null once the wrapped animator is no longer reachable.
	 */
	abstract public Animator getAnimator();

	/**
	 * Animation listener
	 * 
	 */
	public interface AnimationListener
	{
		public void onStart();
		public void onEnd();
		/**
		 * 被取消
		 */
		public void onCancel();
		/**
		 * 重新开始
		 */
		public void onRepeat();
	}
	
	/**
	 * Every callback is a no-op. Abstract so callers subclass it and override what they need.
	 */
	abstract public static class EmptyAnimationListener implements AnimationListener
	{
		@Override
		public void onStart() {
		}
		@Override
		public void onEnd() {
		}
		@Override
		public void onCancel() {
		}
		@Override
		public void onRepeat() {
		}
	}
}
