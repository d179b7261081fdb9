/*
 * Animation listener that makes phoneLayout visible as its animation starts and holds the
 * activity's tipShown flag true until the animation ends.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

class ShowNoticeAnimListener implements AnimatorListener {
	
	final LoginActivity owner;
	
	ShowNoticeAnimListener(LoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(Animator animator) {
		// Only onAnimationEnd clears tipShown here; onAnimationCancel leaves it set, and nothing
		// here hides phoneLayout again.
		owner.tipShown = true;
		owner.phoneLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onAnimationEnd(Animator animator) {
		// Other listeners in this package set and clear the same tipShown field, so the field
		// reflects whichever animation last started or ended.
		owner.tipShown = false;
	}

	@Override
	public void onAnimationCancel(Animator animator) { }

	@Override
	public void onAnimationRepeat(Animator animator) { }
}
