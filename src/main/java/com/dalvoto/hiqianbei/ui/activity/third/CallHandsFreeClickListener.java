/*
 * Forwards a click on its view to the call activity's btnHandsFreeMode method, passing the clicked
 * view through unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CallHandsFreeClickListener implements View.OnClickListener {
	final CallActivity_ activity;
	
	CallHandsFreeClickListener(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View view_) {
		
		activity.btnHandsFreeMode(view_);
	}
	
}
