/*
 * Runs LoginActivity_'s callSuperSignUpUser as a BackgroundExecutor task, passing the stored
 * AVUser and two strings in the order they were given at construction; any Throwable from that
 * call goes to the default uncaught-exception handler.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import com.avos.avoscloud.AVUser;

import org.androidannotations.api.BackgroundExecutor;

class UserRegistrationTask extends BackgroundExecutor.Task {
	final LoginActivity_ owner;
	final AVUser user;
	final String firstArg;
	final String secondArg;

	UserRegistrationTask(LoginActivity_ owner, String name, int priority, String tag, AVUser user, String firstArg, String secondArg) {
		super(name, priority, tag);
		this.owner = owner;
		this.user = user;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public void execute() {
		try {
			LoginActivity_.callSuperSignUpUser(owner, user, firstArg, secondArg);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
