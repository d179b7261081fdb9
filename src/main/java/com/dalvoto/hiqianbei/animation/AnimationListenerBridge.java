package com.dalvoto.hiqianbei.animation;

import com.c.a.a_2;

/**
 * Animation listener bridge
 */
class AnimationListenerBridge implements a_2.a_3 {
	/**
	 * Strong reference, so the listener lives as long as this bridge does. Callbacks a, b, c and d
	 * go to onStart, onEnd, onCancel and onRepeat.
	 */
	final AnimatorHandle.AnimationListener listener;
	final ValueAnimatorHandle owner;
	
	AnimationListenerBridge(ValueAnimatorHandle owner, AnimatorHandle.AnimationListener listener){
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void a(a_2 animation) {
		listener.onStart();
	}

	@Override
	public void b(a_2 animation) {
		listener.onEnd();
	}

	@Override
	public void c(a_2 animation) {
		listener.onCancel();
	}
	@Override
	public void d(a_2 animation) {
		listener.onRepeat();
	}
}
