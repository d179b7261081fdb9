/*
 * Delivers one OrderAsk to the mentor activity's showOrderAsk when run; showOrderAsk hands it to
 * the order detail adapter through setAsk.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.dalvoto.hiqianbei.model.lean.OrderAsk;

class MentorAskRunnable implements Runnable {
	final OrderReadyMentorActivity_ activity;
	final OrderAsk ask;
	
	MentorAskRunnable(OrderReadyMentorActivity_ activity, OrderAsk ask) {
		this.activity = activity ;
		this.ask = ask;
	}
	
	@Override
	public void run() {
		
		activity.showOrderAsk(ask);
	}
	
}
