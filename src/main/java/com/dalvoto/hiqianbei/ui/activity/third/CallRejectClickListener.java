/*
 * Forwards a click on its view to the call activity's btnRejectPhone method, passing the clicked
 * view through unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CallRejectClickListener implements View.OnClickListener {
	final CallActivity_ activity;
	
	CallRejectClickListener(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View view_) {
		
		activity.btnRejectPhone(view_);
	}
	
}
