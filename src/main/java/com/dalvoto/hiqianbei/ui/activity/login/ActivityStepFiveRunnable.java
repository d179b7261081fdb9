package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers the bindFocusListener bridge on LoginActivity_ until this Runnable runs.
 */
class ActivityStepFiveRunnable implements Runnable {
	final LoginActivity_ owner;

	ActivityStepFiveRunnable(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LoginActivity_.callSuperBindFocusListener(owner);
	}
}
