package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task forwarding to loadNextPage. Any Throwable goes to the default uncaught handler.
 */
class MenteeFocusSyncTask extends BackgroundExecutor.Task {

	final MenteeFocusActivity_ activity;

	MenteeFocusSyncTask(MenteeFocusActivity_ activity, String name, int priority, String tag) {
		super(name, priority, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			activity.loadNextPage();
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
