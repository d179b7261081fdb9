/* Stand-in for LeanCloud's AVIMConversation (not served by any registry): a client's handle on a
 * conversation kept by the in-process IM hub (see IMHub). */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

public class AVIMConversation {

    final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * Sets the message's id, conversation, sender (this client) and time, stores it in the
     * conversation's history and delivers it to the other members' open clients.
     */
    public void sendMessage(AVIMMessage message, AVIMConversationCallback callback) {
        IMHub.get().send(this, message, callback);
    }

    /**
     * Up to limit messages sent before the message msgId or, with no msgId, not after timestamp;
     * oldest first.
     */
    public void queryMessages(String msgId, long timestamp, int limit, AVIMMessagesQueryCallback callback) {
        IMHub.get().queryMessages(this, msgId, timestamp, limit, callback);
    }
}
