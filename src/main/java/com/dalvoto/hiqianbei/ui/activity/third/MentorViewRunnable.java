/*
 * Lets the mentor order activity's delayViewSlideInUp call be scheduled as a Runnable; the target
 * view is fixed at construction.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Passes its view to delayViewSlideInUp when run.
 */
class MentorViewRunnable implements Runnable {
	final OrderReadyMentorActivity_ activity;
	final View view;
	
	MentorViewRunnable(OrderReadyMentorActivity_ activity, View view) {
		this.activity = activity ;
		this.view = view;
	}
	
	@Override
	public void run() {
		
		activity.delayViewSlideInUp(view);
	}
	
}
