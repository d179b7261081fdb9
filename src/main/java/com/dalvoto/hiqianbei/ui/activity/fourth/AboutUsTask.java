package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers runAboutUs for the captured activity until this runnable is run.
 */
class AboutUsTask implements Runnable {

	final AboutUsActivity_ activity;

	AboutUsTask(AboutUsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AboutUsActivity_.runAboutUs(activity);
	}
}
