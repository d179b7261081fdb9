package com.dalvoto.hiqianbei.ui.activity.login;

import org.a.b.a_2.a_3;

class SecondBackgroundTask extends a_3 {
	final LoginActivity_ owner;
	final String firstArg;
	final String secondArg;

	SecondBackgroundTask(LoginActivity_ owner, String name, int priority, String tag, String firstArg, String secondArg) {
		super(name, priority, tag);
		this.owner = owner;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public void a() {
		try {
			owner.loginAndEnter(firstArg, secondArg);
		} catch (Throwable e) {
			// Any Throwable from loginAndEnter, errors included, goes to the default uncaught
			// handler with the current thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
