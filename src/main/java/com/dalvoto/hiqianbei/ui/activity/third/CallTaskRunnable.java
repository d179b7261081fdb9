package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Calls the initOtherParty bridge on the activity when run.
 */
class CallTaskRunnable implements Runnable {
	final CallActivity_ activity;
	
	CallTaskRunnable(CallActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void run() {
		
		activity.superInitOtherParty();
	}
	
}
