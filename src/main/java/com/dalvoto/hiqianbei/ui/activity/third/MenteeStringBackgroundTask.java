/*
 * Runs the static runSuperCancelOrder bridge with the stored payload as a BackgroundExecutor task;
 * tag, discardAfter and type go unchanged to the Task constructor.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

class MenteeStringBackgroundTask extends BackgroundExecutor.Task {
	final OrderReadyMenteeActivity_ activity;
	final String payload;
	
	MenteeStringBackgroundTask(OrderReadyMenteeActivity_ activity, String tag, int discardAfter, String type, String payload) {
		super(tag, discardAfter, type);
		this.activity = activity ;
		this.payload = payload;
	}
	
	@Override
	public void execute() {
		try {
			OrderReadyMenteeActivity_.runSuperCancelOrder(activity, payload);
		}
		catch (Throwable throwable) {
			// Any Throwable, errors included, goes to the default uncaught handler instead of
			// escaping execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
	
}
