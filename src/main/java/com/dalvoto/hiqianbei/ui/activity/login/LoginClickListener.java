package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

/**
 * Forwards each click on the view it is attached to into LoginActivity_'s onLoginClick, passing
 * the clicked view along.
 */
class LoginClickListener implements View.OnClickListener {
	final LoginActivity_ owner;

	LoginClickListener(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onLoginClick(v);
	}
}
