/*
 * Connects the order detail adapter's accept and reject actions to the mentor activity: accept
 * moves the order to state 200, while reject opens the reason screen first.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;

import com.dalvoto.hiqianbei.adapter.OrderDetailAdapter;

class MentorOrderActionListener implements OrderDetailAdapter.OnAcceptRejectListener {
	
	final OrderReadyMentorActivity activity;
	
	MentorOrderActionListener(OrderReadyMentorActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onAccept() {
		activity.updateOrderState(200);
	}
	
	@Override
	public void onReject() {
		Intent intent = new Intent(activity, OrderFinishReasonActivity_.class);
		intent.putExtra("orderRejectReason", true);
		// onActivityResult acts only when request 102 comes back with result 202.
		activity.startActivityForResult(intent, 102);
	}
}
