/*
 * Lets the mentee order activity's delayViewSlideInUp call be scheduled as a Runnable; the target
 * view is fixed at construction.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Passes its view to delayViewSlideInUp when run.
 */
class MenteeViewRunnable implements Runnable {
	final OrderReadyMenteeActivity_ activity;
	final View view;
	
	MenteeViewRunnable(OrderReadyMenteeActivity_ activity, View view) {
		this.activity = activity ;
		this.view = view;
	}
	
	@Override
	public void run() {
		
		activity.delayViewSlideInUp(view);
	}
	
}
