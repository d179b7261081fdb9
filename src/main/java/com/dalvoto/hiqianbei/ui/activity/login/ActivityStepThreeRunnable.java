package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers the refreshUserData bridge on LoginActivity_ until this Runnable runs.
 */
class ActivityStepThreeRunnable implements Runnable {
	final LoginActivity_ owner;

	ActivityStepThreeRunnable(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LoginActivity_.callSuperRefreshUserData(owner);
	}
}
