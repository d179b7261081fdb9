/*
 * Switches the login screen between register and login modes when its animation starts, and holds
 * tipShown true from start to end. Leaving register mode resets the title, hint and button texts,
 * hides the agreement, masks the password and slides passwordLayout out, and
 * HideAndFocusAnimListener finishes the hide. In login mode, showRegisterMode is called instead.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.dalvoto.hiqianbei.R;

class SwitchModeAnimListener implements AnimatorListener {
	
	final LoginActivity owner;
	
	SwitchModeAnimListener(LoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationStart(Animator animator) {
		owner.tipShown = true;
		
		if (owner.registerMode) {
			// 切换回登录模式
			owner.registerMode = false;
			
			owner.titleText.setText(owner.getString(R.string.label_register));
			owner.hintText.setText(owner.getString(R.string.label_forget_password));
			owner.registerButton.setText(owner.getString(R.string.label_login));
			owner.agreementText.setVisibility(View.GONE);
			// Setting the password transformation masks the typed characters again once the screen
			// returns to login mode.
			owner.passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			
			// HideAndFocusAnimListener's onAnimationEnd is what hides passwordLayout and moves
			// focus to phoneEditText.
			YoYo.with(Techniques.SlideOutLeft).duration(600L).withListener(new HideAndFocusAnimListener(this)).playOn(owner.passwordLayout);
			
		} else {
			owner.showRegisterMode();
		}
	}
	
	@Override
	public void onAnimationEnd(Animator animator) {
		owner.tipShown = false;
	}

	@Override
	public void onAnimationCancel(Animator animator) { }

	@Override
	public void onAnimationRepeat(Animator animator) { }
}
