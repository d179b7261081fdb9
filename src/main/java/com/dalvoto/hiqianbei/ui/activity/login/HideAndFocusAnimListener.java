package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

import com.c.a.a_2;
import com.c.a.a_2.a_3;

class HideAndFocusAnimListener implements a_3 {
	final SwitchModeAnimListener owner;
	
	HideAndFocusAnimListener(SwitchModeAnimListener owner) {
		this.owner = owner;
	}

	@Override
	public void a(a_2 animator) {
		owner.owner.tipShown = true;
	}

	@Override
	public void b(a_2 animator) {
		owner.owner.tipShown = false;
		// Reaches LoginActivity through owner.owner; passwordLayout is gone only once b runs, then
		// focus moves on.
		owner.owner.passwordLayout.setVisibility(View.GONE);
		owner.owner.loginInputView.requestFocus();
	}

	@Override
	public void c(a_2 animator) { }

	@Override
	public void d(a_2 animator) { }
	
}
