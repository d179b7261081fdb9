package com.dalvoto.hiqianbei.ui.activity.third;

import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.model.lean.Order;

/**
 * Passes the user and the order together to the updateOtherUserInfo bridge.
 */
class CallUserOrderRunnable implements Runnable {
	final CallActivity_ activity;
	final AVUser user;
	final Order order;
	
	CallUserOrderRunnable(CallActivity_ activity, AVUser user, Order order) {
		this.activity = activity ;
		this.user = user;
		this.order = order;
	}
	
	@Override
	public void run() {
		
		activity.superUpdateOtherUserInfo(user, order);
	}
	
}
