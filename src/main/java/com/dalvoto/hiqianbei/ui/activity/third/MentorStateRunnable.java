/*
 * Carries a state code and an order to onOrderUpdated when run; onOrderUpdated closes the activity
 * and starts a chat only when the order is not null.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.dalvoto.hiqianbei.model.lean.Order;

class MentorStateRunnable implements Runnable {
	final OrderReadyMentorActivity_ activity;
	final int state;
	final Order order;
	
	MentorStateRunnable(OrderReadyMentorActivity_ activity, int state, Order order) {
		this.activity = activity ;
		this.state = state;
		this.order = order;
	}
	
	@Override
	public void run() {
		
		activity.onOrderUpdated(state, order);
	}
	
}
