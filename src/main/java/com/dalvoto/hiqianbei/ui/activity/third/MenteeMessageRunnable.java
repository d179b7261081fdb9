/*
 * Lets a showToast call for the mentee order activity be queued as a Runnable; the message is
 * fixed at construction and shown only when run.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Carries one message to showToast when run.
 */
class MenteeMessageRunnable implements Runnable {
	final OrderReadyMenteeActivity_ activity;
	final String message;
	
	MenteeMessageRunnable(OrderReadyMenteeActivity_ activity, String message) {
		this.activity = activity ;
		this.message = message;
	}
	
	@Override
	public void run() {
		
		activity.showToast(message);
	}
	
}
