package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Finishes the activity when run.
 */
class CallRunnable implements Runnable {
	final CallActivity_ activity;
	
	CallRunnable(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void run() {
		
		activity.finish();
	}
	
}
