/*
 * Turns a history query result into event code 8 on the default EventBus, carrying the message
 * list, or a null payload when the query failed, so subscribers must handle null.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.dalvoto.hiqianbei.model.PostEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

class ListEventCallback implements MessageListCallback {
    final ConversationSession manager;

    ListEventCallback(ConversationSession manager) {
        this.manager = manager;
    }

    @Override
    public void onMessages(List<AVIMTypedMessage> messageList, AVException e) {
        PostEvent event;
        if (e == null) {
            event = new PostEvent(8, messageList);
        } else {
            e.printStackTrace();
            event = new PostEvent(8, null);
        }
        EventBus.getDefault().post(event);
    }
}
