package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers the showRegisterMode bridge on LoginActivity_ until this Runnable runs.
 */
class ActivityStepFourRunnable implements Runnable {
	final LoginActivity_ owner;

	ActivityStepFourRunnable(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LoginActivity_.callSuperShowRegisterMode(owner);
	}
}
