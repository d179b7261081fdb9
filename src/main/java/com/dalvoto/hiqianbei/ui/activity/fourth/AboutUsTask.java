package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showWechatDialog for the captured activity until this runnable is run.
 */
class AboutUsTask implements Runnable {

	final AboutUsActivity_ activity;

	AboutUsTask(AboutUsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AboutUsActivity_.callSuperShowProgress(activity);
	}
}
