/*
 * Handles the result of finding or creating a one-to-one chat conversation for an order. On
 * failure it logs the message and restarts the IM session; on success it registers the order for
 * push handling, caches the conversation and opens ChatActivity_ with the ids and names it needs.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.Intent;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.dalvoto.hiqianbei.R;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

class MentorConversationCallback extends AVIMConversationCreatedCallback {
	final OrderReadyMentorActivity activity;
	final Order order;
	final String peerName;
	
	MentorConversationCallback(OrderReadyMentorActivity activity, Order order, String peerName) {
		this.activity = activity ;
		this.order = order;
		this.peerName = peerName;
	}
	
	@Override
	public void done(AVIMConversation avimConversation, AVIMException e) {
		
		// Logout runs before login so the IM session is rebuilt from scratch; no chat screen opens
		// and the conversation is not requested again here.
		if (e != null) {
			Logger.warn("error = " + e.getMessage());
			IMLoginManager.getInstance().logout();
			IMLoginManager.getInstance().login();
		} else {
			PushOrderManager.getInstance().addOrder(order);
			ChatManager.getInstance().cacheConversation(avimConversation);
			Intent intent = new Intent(activity, ChatActivity_.class);
			intent.putExtra("conversationId", avimConversation.getConversationId());
			// peerPhone is read from the activity when the callback fires, so it holds whatever
			// startChat last set.
			intent.putExtra("otherId", activity.peerPhone);
			intent.putExtra("otherName", peerName);
			intent.putExtra("mentorAcceptMessage", DateFormatter.getString(R.string.mentor_accept_tips_message));
			// The order object goes into DataCache under its objectId, and only that id travels in
			// the intent under "order".
			DataCache.getInstance().put(order.getObjectId(), order);
			intent.putExtra("order", order.getObjectId());
			activity.startActivity(intent);
		}
	}
}
