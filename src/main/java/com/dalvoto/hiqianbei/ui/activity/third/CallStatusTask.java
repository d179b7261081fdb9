package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the reportCallerNumber bridge on the BackgroundExecutor. Throwables go to the default
 * uncaught handler.
 */
class CallStatusTask extends BackgroundExecutor.Task {
	final CallActivity_ activity;
	
	CallStatusTask(CallActivity_ activity, String tag, int discardAfter, String type) {
		super(tag, discardAfter, type);
		this.activity = activity ;
	}
	
	@Override
	public void execute() {
		try {
			activity.superReportCallerNumber();
		}
		catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
	
}
