package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers the showNoCodeDialog(message) bridge on LoginActivity_ until this Runnable runs.
 */
class MessageRunnable implements Runnable {
	final LoginActivity_ owner;
	final String message;

	MessageRunnable(LoginActivity_ owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		LoginActivity_.callSuperShowNoCodeDialog(owner, message);
	}
}
