/*
 * Forwards each click on the view it is attached to into LoginActivity_'s onVoiceCodeClick,
 * passing the clicked view along.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final LoginActivity_ owner;

	ActionClickListener(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.onVoiceCodeClick(v);
	}
}
