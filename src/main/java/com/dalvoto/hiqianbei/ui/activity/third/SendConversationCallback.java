/*
 * Completion handler for sending a message from ChatActivity. On success the message held by this
 * callback is added to the chat adapter; on failure the exception is only logged and the message
 * is not added to the list.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.dalvoto.hiqianbei.imapi.leancloud.message.RawTypedMessage;
import com.dalvoto.hiqianbei.util.Logger;

class SendConversationCallback extends AVIMConversationCallback {
    final ChatActivity chatActivity;
    final RawTypedMessage conversation;

    SendConversationCallback(ChatActivity chatActivity, RawTypedMessage conversation) {
        this.chatActivity = chatActivity;
        this.conversation = conversation;
    }

    @Override
    public void done(AVIMException e) {
        if (e == null) {
            chatActivity.chatAdapter.addMessage(this.conversation);
        } else {
            Logger.logException(e);
        }
    }
}
