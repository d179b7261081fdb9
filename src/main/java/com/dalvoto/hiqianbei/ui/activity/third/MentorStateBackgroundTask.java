/*
 * Runs the mentor activity's updateOrderState with the stored state as a BackgroundExecutor task;
 * tag, discardAfter and type go unchanged to the Task, and any Throwable goes to the default
 * uncaught handler.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

class MentorStateBackgroundTask extends BackgroundExecutor.Task {
	final OrderReadyMentorActivity_ activity;
	final int state;
	
	MentorStateBackgroundTask(OrderReadyMentorActivity_ activity, String tag, int discardAfter, String type, int state) {
		super(tag, discardAfter, type);
		this.activity = activity ;
		this.state = state;
	}
	
	@Override
	public void execute() {
		try {
			activity.updateOrderState(state);
		}
		catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
	
}
