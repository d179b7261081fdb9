package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Runs the hideLoading bridge of the activity when run.
 */
class CallRunnable implements Runnable {
	final CallActivity_ activity;
	
	CallRunnable(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void run() {
		
		activity.superHideLoading();
	}
	
}
