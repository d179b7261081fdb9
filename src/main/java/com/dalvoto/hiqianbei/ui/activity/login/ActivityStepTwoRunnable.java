package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers hideProgress on LoginActivity_ until this Runnable runs.
 */
class ActivityStepTwoRunnable implements Runnable {
	final LoginActivity_ owner;

	ActivityStepTwoRunnable(LoginActivity_ owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.hideProgress();
	}
}
