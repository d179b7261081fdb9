/*
 * Forwards a click on its view to the call activity's btnBack method, passing the clicked view
 * through unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CallBackClickListener implements View.OnClickListener {
	final CallActivity_ activity;
	
	CallBackClickListener(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View view_) {
		
		activity.btnBack(view_);
	}
	
}
