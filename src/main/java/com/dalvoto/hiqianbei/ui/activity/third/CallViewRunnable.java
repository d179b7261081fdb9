package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Passes its view to the delayViewSlideInUp bridge when run.
 */
class CallViewRunnable implements Runnable {
	final CallActivity_ activity;
	final View view;
	
	CallViewRunnable(CallActivity_ activity, View view) {
		this.activity = activity ;
		this.view = view;
	}
	
	@Override
	public void run() {
		
		activity.superDelayViewSlideInUp(view);
	}
	
}
