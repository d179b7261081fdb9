/*
 * Forwards a click on its view to the call activity's btnAnswerPhone method, passing the clicked
 * view through unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CallAnswerClickListener implements View.OnClickListener {
	final CallActivity_ activity;
	
	CallAnswerClickListener(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View view_) {
		
		activity.btnAnswerPhone(view_);
	}
	
}
