package com.dalvoto.hiqianbei.ui.activity.third;

/**
 * Calls hideLoading on the activity when run.
 */
class MentorTaskRunnable implements Runnable {
	final OrderReadyMentorActivity_ activity;
	
	MentorTaskRunnable(OrderReadyMentorActivity_ activity) {
		this.activity = activity ;
	}
	
	@Override
	public void run() {
		
		activity.hideLoading();
	}
	
}
