package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Calls hideLoading on the activity when run.
 */
class MenteeTaskRunnable implements Runnable {
	final OrderReadyMenteeActivity_ activity;
	
	MenteeTaskRunnable(OrderReadyMenteeActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void run() {
		
		activity.hideLoading();
	}
	
}
