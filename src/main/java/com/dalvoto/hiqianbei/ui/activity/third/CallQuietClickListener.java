/*
 * Forwards a click on its view to the call activity's btnQuietMode method, passing the clicked
 * view through unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CallQuietClickListener implements View.OnClickListener {
	final CallActivity_ activity;
	
	CallQuietClickListener(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View view_) {
		
		activity.btnQuietMode(view_);
	}
	
}
