package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

import com.c.a.a_2;
import com.c.a.a_2.a_3;

/**
 * tipShown goes true and bottomLayout becomes visible here; b and c both reset the flag to false.
 */
class LoginPanelAnimListener implements a_3 {
	final KeyboardLayoutListener owner;
	
	LoginPanelAnimListener(KeyboardLayoutListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(a_2 animator) {
		owner.activity.tipShown = true;
		owner.activity.bottomLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void b(a_2 animator) {
		owner.activity.tipShown = false;
	}

	@Override
	public void c(a_2 animator) {
		owner.activity.tipShown = false;
	}

	@Override
	public void d(a_2 animator) { }
}
