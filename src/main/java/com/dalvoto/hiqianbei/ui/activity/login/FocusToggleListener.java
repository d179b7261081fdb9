/*
 * Shows registerHintText only while the watched view has focus and the activity is in register
 * mode; every other focus change, losing focus included, hides it.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class FocusToggleListener implements View.OnFocusChangeListener {
	final LoginActivity owner;

	FocusToggleListener(LoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && owner.registerMode) {
			// 显示text view
			owner.registerHintText.setVisibility(View.VISIBLE);
		} else {
			owner.registerHintText.setVisibility(View.GONE);
		}
	}
}
