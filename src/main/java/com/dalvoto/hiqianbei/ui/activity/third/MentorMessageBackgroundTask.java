/*
 * Runs the mentor activity's rejectOrder with the stored message as a BackgroundExecutor task;
 * tag, discardAfter and type go unchanged to the Task, and any Throwable goes to the default
 * uncaught handler.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

class MentorMessageBackgroundTask extends BackgroundExecutor.Task {
	final OrderReadyMentorActivity_ activity;
	final String message;
	
	MentorMessageBackgroundTask(OrderReadyMentorActivity_ activity, String tag, int discardAfter, String type, String message) {
		super(tag, discardAfter, type);
		this.activity = activity ;
		this.message = message;
	}
	
	@Override
	public void execute() {
		try {
			activity.rejectOrder(message);
		}
		catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
	
}
