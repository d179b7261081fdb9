/*
 * Reports the result of sending a text message. Success marks the session connected and posts
 * event code 9 with the message; failure prints the stack trace and posts code 10. Both go to the
 * default EventBus, and failure does not mark the session disconnected.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.dalvoto.hiqianbei.imapi.leancloud.message.LocalTextMessage;
import com.dalvoto.hiqianbei.model.PostEvent;

import de.greenrobot.event.EventBus;

class SendResultCallback extends AVIMConversationCallback {
    final ConversationSession manager;
    final LocalTextMessage message;

    SendResultCallback(ConversationSession manager, LocalTextMessage message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void done(AVIMException e) {
        PostEvent event;
        if (e == null) {
            manager.setConnected(true);
            event = new PostEvent(9, message);
        } else {
            e.printStackTrace();
            event = new PostEvent(10, message);
        }

        EventBus.getDefault().post(event);
    }
}
