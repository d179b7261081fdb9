/*
 * Reports the result of sending one image message as an event on the default EventBus, carrying
 * the message so subscribers can match it to what they sent.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.dalvoto.hiqianbei.imapi.leancloud.message.ImageMessage;
import com.dalvoto.hiqianbei.model.PostEvent;

class ImageSendCallback extends AVIMConversationCallback {

    final ConversationSession owner;
    final ImageMessage message;

    ImageSendCallback(ConversationSession owner, ImageMessage message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void done(AVIMException e) {
        PostEvent event;
        if (e == null) {
            owner.connected = true;
            event = new PostEvent(11, message);

        } else {
            // Unlike the audio and order callbacks, failures here go to the standard stack trace
            // rather than the app Logger.
            e.printStackTrace();
            event = new PostEvent(12, message);
        }
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
