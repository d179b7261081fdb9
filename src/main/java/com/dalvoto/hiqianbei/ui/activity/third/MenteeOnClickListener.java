/*
 * Routes a click to the mentee order activity's onCancelClick, handing over the clicked view
 * unchanged.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class MenteeOnClickListener implements View.OnClickListener {
	final OrderReadyMenteeActivity_ activity;
	
	MenteeOnClickListener(OrderReadyMenteeActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View view_) {
		
		activity.onCancelClick(view_);
	}
	
}
