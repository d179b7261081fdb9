/*
 * Completion handler for sending one audio message: when the IM send finishes, it reports the
 * outcome for that message on the default EventBus, so listeners learn of success or failure
 * without holding the callback.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.dalvoto.hiqianbei.imapi.leancloud.message.AudioMessage;
import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.util.Logger;

class AudioSendCallback extends AVIMConversationCallback {

    final ConversationSession owner;
    final AudioMessage message;

    AudioSendCallback(ConversationSession owner, AudioMessage message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void done(AVIMException e) {
        PostEvent event;
        if (e == null) {
            // Only a successful send sets the owning session's connected flag; a failure leaves it
            // as it was.
            owner.connected = true;
            event = new PostEvent(13, message);

        } else {
            Logger.logException(e);
            event = new PostEvent(14, message);
        }
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
