package com.dalvoto.hiqianbei.ui.activity.login;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogButtonCallback extends MaterialDialog.ButtonCallback {
	final LoginActivity owner;
	final String text;

	DialogButtonCallback(LoginActivity owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void b(MaterialDialog dialog) {
		// b passes text to sendVoiceCodeIfUnregistered; c only dismisses the dialog.
		owner.sendVoiceCodeIfUnregistered(text);
	}

	@Override
	public void c(MaterialDialog dialog) {
		dialog.dismiss();
	}
}
