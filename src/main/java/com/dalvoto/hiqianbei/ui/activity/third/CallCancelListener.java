package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Forwards each click to btnCancelPhone.
 */
class CallCancelListener implements View.OnClickListener {
	final CallActivity_ activity;
	
	CallCancelListener(CallActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view_) {
		activity.btnCancelPhone(view_);
	}
	
}
