/*
 * Holds a LoginActivity and one string fixed at construction so a MaterialDialog's two buttons can
 * act on that activity later. The same stored text is used again on every positive press.
 */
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
	public void onPositive(MaterialDialog dialog) {
		// onPositive passes text to sendVoiceCodeIfUnregistered; onNegative only dismisses the
		// dialog.
		owner.sendVoiceCodeIfUnregistered(text);
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		dialog.dismiss();
	}
}
