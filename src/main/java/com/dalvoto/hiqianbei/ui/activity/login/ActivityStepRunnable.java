package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers the startFadeInAnimation bridge on LoginActivity_ until this Runnable runs.
 */
class ActivityStepRunnable implements Runnable {
	final LoginActivity_ owner;

	ActivityStepRunnable(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LoginActivity_.callSuperStartFadeInAnimation(owner);
	}
}
