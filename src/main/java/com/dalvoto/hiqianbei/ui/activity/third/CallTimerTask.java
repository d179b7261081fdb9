package com.dalvoto.hiqianbei.ui.activity.third;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the loadCallDetails bridge on the BackgroundExecutor. Throwables go to the default
 * uncaught handler.
 */
class CallTimerTask extends BackgroundExecutor.Task {
	final CallActivity_ activity;
	
	CallTimerTask(CallActivity_ activity, String tag, int discardAfter, String type) {
		super(tag, discardAfter, type);
		this.activity = activity ;
	}
	
	@Override
	public void execute() {
		try {
			activity.superLoadCallDetails();
		}
		catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
	
}
