package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers navigateAfterLogin on LoginActivity_ until this Runnable runs.
 */
class ActivityStepFourRunnable implements Runnable {
	final LoginActivity_ owner;

	ActivityStepFourRunnable(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.navigateAfterLogin();
	}
}
