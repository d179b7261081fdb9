package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers the setCodeButton bridge with the stored message and flag until run.
 */
class StringFlagRunnable implements Runnable {
	final LoginActivity_ owner;
	final String message;
	final boolean flag;

	StringFlagRunnable(LoginActivity_ owner, String message, boolean flag) {
		this.owner = owner;
		this.message = message;
		this.flag = flag;
	}

	@Override
	public void run() {
		LoginActivity_.callSuperSetCodeButton(owner, message, flag);
	}
}
