/*
 * Handles the result of creating an IM conversation for an order row in OrderListAdapter. On
 * failure it logs the error and restarts the IM session by logging out and then back in. On
 * success it registers the order with PushOrderManager, refreshes the stored row, caches the
 * conversation and opens ChatActivity_ with the chat details.
 */
package com.dalvoto.hiqianbei.adapter;

import android.content.Intent;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.dalvoto.hiqianbei.imapi.IMLoginManager;
import com.dalvoto.hiqianbei.imapi.leancloud.ChatManager;
import com.dalvoto.hiqianbei.messaging.PushOrderManager;
import com.dalvoto.hiqianbei.model.lean.Order;
import com.dalvoto.hiqianbei.ui.activity.third.ChatActivity_;
import com.dalvoto.hiqianbei.util.DataCache;
import com.dalvoto.hiqianbei.util.Logger;

class ChatStartCallback extends AVIMConversationCreatedCallback {
    final OrderListAdapter adapter;
    final Order order;
    final int position;
    final String otherName;

    ChatStartCallback(OrderListAdapter a, Order o, int i, String n) {
        adapter = a;
        order = o;
        position = i;
        otherName = n;
    }

    @Override
    public void done(AVIMConversation avimConversation, AVIMException e) {
        if (e != null) {
            Logger.warn("error = " + e.getMessage());
            // Logout runs before login, so the failed create is followed by a fresh session.
            IMLoginManager.getInstance().logout();
            IMLoginManager.getInstance().login();
        } else {
            PushOrderManager.getInstance().addOrder(order);
            adapter.notifyItemChanged(position);
            ChatManager.getInstance().cacheConversation(avimConversation);
            Intent intent = new Intent(adapter.context, ChatActivity_.class);
            intent.putExtra("conversationId", avimConversation.getConversationId());
            // otherId is read from the adapter's chatPhoneNumber as it stands when the callback
            // fires, not captured in the constructor.
            intent.putExtra("otherId", adapter.chatPhoneNumber);
            intent.putExtra("otherName", otherName);
            // The Order is parked in DataCache under its objectId and only that key travels as the
            // "order" extra, so the chat screen must look it up there.
            DataCache.getInstance().put(order.getObjectId(), order);
            intent.putExtra("order", order.getObjectId());
            adapter.context.startActivity(intent);
        }
    }
}
