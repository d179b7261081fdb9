/*
 * Listens to the slide-out that SwitchModeAnimListener plays on passwordLayout when returning to
 * login mode. It reaches the LoginActivity through that listener's owner field, and it holds
 * tipShown true from the start of the slide until it ends.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class HideAndFocusAnimListener implements AnimatorListener {
	final SwitchModeAnimListener owner;
	
	HideAndFocusAnimListener(SwitchModeAnimListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animator) {
		owner.owner.tipShown = true;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		owner.owner.tipShown = false;
		// Reaches LoginActivity through owner.owner; passwordLayout is gone only once this runs,
		// then focus moves on.
		owner.owner.passwordLayout.setVisibility(View.GONE);
		owner.owner.phoneEditText.requestFocus();
	}

	@Override
	public void onAnimationCancel(Animator animator) { }

	@Override
	public void onAnimationRepeat(Animator animator) { }
	
}
