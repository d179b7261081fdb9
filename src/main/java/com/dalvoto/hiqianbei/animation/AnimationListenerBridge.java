package com.dalvoto.hiqianbei.animation;

import com.nineoldandroids.animation.Animator;

/**
 * Animation listener bridge
 */
class AnimationListenerBridge implements Animator.AnimatorListener {
	/**
	 * Strong reference, so the listener lives as long as this bridge does. Callbacks onAnimationStart,
	 * onAnimationEnd, onAnimationCancel and onAnimationRepeat go to onStart, onEnd, onCancel and onRepeat.
	 */
	final AnimatorHandle.AnimationListener listener;
	final ValueAnimatorHandle owner;
	
	AnimationListenerBridge(ValueAnimatorHandle owner, AnimatorHandle.AnimationListener listener){
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		listener.onStart();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		listener.onEnd();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		listener.onCancel();
	}
	@Override
	public void onAnimationRepeat(Animator animation) {
		listener.onRepeat();
	}
}
