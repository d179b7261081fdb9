package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers the startBackgroundAnimation bridge on LoginActivity_ until this Runnable runs.
 */
class ActivityStepTwoRunnable implements Runnable {
	final LoginActivity_ owner;

	ActivityStepTwoRunnable(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LoginActivity_.callSuperStartBackgroundAnimation(owner);
	}
}
