/*
 * Completion handler for sending an order message, which turns the IM result into a PostEvent on
 * the default EventBus carrying the message.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.util.Logger;

class OrderSendCallback extends AVIMConversationCallback {

    final ConversationSession owner;
    final OrderMessage message;

    OrderSendCallback(ConversationSession owner, OrderMessage message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void done(AVIMException e) {
        PostEvent event;
        if (e == null) {
            // A successful send marks the owning session as connected; errors are logged and only
            // change which event code is posted.
            owner.connected = true;
            event = new PostEvent(33, message);

        } else {
            Logger.logException(e);
            event = new PostEvent(34, message);
        }
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
