/*
 * Runs LoginActivity_'s callSuperLoginAndEnter as a BackgroundExecutor task with the two strings
 * stored at construction, in their stored order; any Throwable from that call, errors included,
 * goes to the default uncaught-exception handler instead of leaving execute.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import org.androidannotations.api.BackgroundExecutor;

class BackgroundLoginTask extends BackgroundExecutor.Task {
	final LoginActivity_ owner;
	final String firstArg;
	final String secondArg;

	BackgroundLoginTask(LoginActivity_ owner, String name, int priority, String tag, String firstArg, String secondArg) {
		super(name, priority, tag);
		this.owner = owner;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public void execute() {
		try {
			LoginActivity_.callSuperLoginAndEnter(owner, firstArg, secondArg);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
