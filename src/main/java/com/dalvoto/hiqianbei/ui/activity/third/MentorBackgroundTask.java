/*
 * Runs the mentor activity's loadOrderAsk as a BackgroundExecutor task; tag, discardAfter and type
 * go unchanged to the Task, and any Throwable goes to the default uncaught handler.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

class MentorBackgroundTask extends BackgroundExecutor.Task {
	final OrderReadyMentorActivity_ activity;
	
	MentorBackgroundTask(OrderReadyMentorActivity_ activity, String tag, int discardAfter, String type) {
		super(tag, discardAfter, type);
		this.activity = activity ;
	}
	
	@Override
	public void execute() {
		try {
			activity.loadOrderAsk();
		}
		catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
	
}
