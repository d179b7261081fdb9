package com.dalvoto.hiqianbei.ui.activity.fourth;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task forwarding to loadFirstPage. Any Throwable goes to the default uncaught handler.
 */
class MenteeFocusLoadTask extends BackgroundExecutor.Task {

	final MenteeFocusActivity_ activity;

	MenteeFocusLoadTask(MenteeFocusActivity_ activity, String name, int priority, String tag) {
		super(name, priority, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			activity.loadFirstPage();
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
