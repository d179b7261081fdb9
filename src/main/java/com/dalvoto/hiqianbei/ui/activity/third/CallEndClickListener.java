/*
 * Forwards a click on its view to the call activity's btnEndPhone method, passing the clicked view
 * through unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CallEndClickListener implements View.OnClickListener {
	final CallActivity_ activity;
	
	CallEndClickListener(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View view_) {
		
		activity.btnEndPhone(view_);
	}
	
}
