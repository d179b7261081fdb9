package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that forwards to loadCurrentMentee. Name, priority and tag go straight to the
 * base task.
 */
class MenteeDataScheduledTask extends BackgroundExecutor.Task {

	final MenteeDataActivity_ activity;

	MenteeDataScheduledTask(MenteeDataActivity_ activity, String name, int priority, String tag) {
		super(name, priority, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		// Any Throwable is handed to the default uncaught handler on this thread instead of
		// escaping execute.
		try {
			activity.loadCurrentMentee();
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
