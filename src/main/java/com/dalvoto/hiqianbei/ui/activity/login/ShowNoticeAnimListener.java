package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

import com.c.a.a_2;
import com.c.a.a_2.a_3;

class ShowNoticeAnimListener implements a_3 {
	
	final LoginActivity owner;
	
	ShowNoticeAnimListener(LoginActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void a(a_2 animator) {
		// Only b clears tipShown here; c leaves it set, and nothing here hides phoneLayout again.
		owner.tipShown = true;
		owner.phoneLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void b(a_2 animator) {
		owner.tipShown = false;
	}

	@Override
	public void c(a_2 animator) { }

	@Override
	public void d(a_2 animator) { }
}
