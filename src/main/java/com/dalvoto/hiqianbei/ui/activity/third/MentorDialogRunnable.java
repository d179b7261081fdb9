/*
 * Lets a loading-dialog request for the mentor order activity be packaged as a Runnable and
 * carried out later by whatever runs it; every field is final, so the arguments are fixed at
 * construction.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Holds showLoading's four arguments in parameter order and passes them on when run.
 */
class MentorDialogRunnable implements Runnable {
	final OrderReadyMentorActivity_ activity;
	final String title;
	final String message;
	final boolean cancelable;
	final boolean cancelOnTouchOutside;
	
	MentorDialogRunnable(OrderReadyMentorActivity_ activity, String title, String message, boolean cancelable, boolean cancelOnTouchOutside) {
		this.activity = activity ;
		this.title = title;
		this.message = message;
		this.cancelable = cancelable;
		this.cancelOnTouchOutside = cancelOnTouchOutside;
	}
	
	@Override
	public void run() {
		
		// The call happens only when run, not when the runnable is built.
		activity.showLoading(title, message, cancelable, cancelOnTouchOutside);
	}
	
}
