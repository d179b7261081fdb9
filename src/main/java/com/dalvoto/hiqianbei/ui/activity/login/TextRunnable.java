package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Defers the requestVoiceCode(message) bridge on LoginActivity_ until this Runnable runs.
 */
class TextRunnable implements Runnable {
	final LoginActivity_ owner;
	final String message;

	TextRunnable(LoginActivity_ owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		LoginActivity_.callSuperRequestVoiceCode(owner, message);
	}
}
