/*
 * Lets a showToast call for the mentor order activity be queued as a Runnable; the message is
 * fixed at construction and shown only when run.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Carries one message to showToast when run.
 */
class MentorMessageRunnable implements Runnable {
	final OrderReadyMentorActivity_ activity;
	final String message;
	
	MentorMessageRunnable(OrderReadyMentorActivity_ activity, String message) {
		this.activity = activity ;
		this.message = message;
	}
	
	@Override
	public void run() {
		
		activity.showToast(message);
	}
	
}
