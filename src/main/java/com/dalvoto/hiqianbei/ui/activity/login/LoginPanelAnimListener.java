/*
 * Animation listener reached from a KeyboardLayoutListener through its activity field. When the
 * animation starts it sets tipShown and makes bottomLayout visible; tipShown is cleared again when
 * the animation either ends or is cancelled.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class LoginPanelAnimListener implements AnimatorListener {
	final KeyboardLayoutListener owner;
	
	LoginPanelAnimListener(KeyboardLayoutListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(Animator animator) {
		owner.activity.tipShown = true;
		owner.activity.bottomLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAnimationEnd(Animator animator) {
		owner.activity.tipShown = false;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		owner.activity.tipShown = false;
	}

	@Override
	public void onAnimationRepeat(Animator animator) { }
}
