package com.dalvoto.hiqianbei.ui.activity.login;

import org.a.b.a_2.a_3;

class SingleArgBackgroundTask extends a_3 {
	final LoginActivity_ owner;
	final String arg;

	SingleArgBackgroundTask(LoginActivity_ owner, String name, int priority, String tag, String arg) {
		super(name, priority, tag);
		this.owner = owner;
		this.arg = arg;
	}

	@Override
	public void a() {
		try {
			owner.requestSmsCode(arg);
		} catch (Throwable e) {
			// Any Throwable from requestSmsCode goes to the default uncaught handler with the
			// current thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
