/*
 * Runs LoginActivity_'s callSuperRequestSmsCode with one stored string as a BackgroundExecutor
 * task, sending any Throwable to the default uncaught-exception handler along with the running
 * thread.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class SingleArgBackgroundTask extends BackgroundExecutor.Task {
	final LoginActivity_ owner;
	final String arg;

	SingleArgBackgroundTask(LoginActivity_ owner, String name, int priority, String tag, String arg) {
		super(name, priority, tag);
		this.owner = owner;
		this.arg = arg;
	}

	@Override
	public void execute() {
		try {
			LoginActivity_.callSuperRequestSmsCode(owner, arg);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
