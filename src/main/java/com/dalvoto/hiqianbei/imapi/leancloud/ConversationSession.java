/*
 * Lazily created singleton that holds one working conversation, looked up from ChatManager's
 * conversation cache, and sends messages into it. Each send does nothing unless a conversation is
 * loaded, and a callback per message reports the outcome. History queries go through ChatManager
 * and end as an EventBus event via ListEventCallback.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.dalvoto.hiqianbei.imapi.leancloud.message.AudioMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.ImageMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.LocalTextMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.OrderMessage;

public class ConversationSession {

    private AVIMConversation conversation;
    private static ConversationSession instance;
    boolean connected = false;

    /**
     * Created on first call without any locking.
     */
    public static ConversationSession getInstance() {
        if (instance == null) {
            instance = new ConversationSession();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * A null id keeps the previous conversation; an id missing from the cache sets it to null.
     */
    public void loadConversation(String conversationId) {
        if (conversationId != null) {
            conversation = ChatManager.getInstance().getConversation(conversationId);
        }
    }

    public AVIMConversation getConversation() {
        return conversation;
    }

    public void clearConversation() {
        conversation = null;
    }

    public boolean hasConversation() {
        return conversation != null;
    }


    /**
     * With no conversation loaded, ChatManager skips the query, so no event is posted.
     */
    public void queryMessages(String msgId, long timestamp, int limit) {
        ChatManager.getInstance()
            .queryMessages(conversation, msgId, timestamp, limit, new ListEventCallback(this));
    }

    public void sendCustomMessage(LocalTextMessage msg) {
        if (hasConversation()) {
            conversation.sendMessage(msg, new SendResultCallback(this, msg));
        }
    }

    public void sendLocationMessage(ImageMessage msg) {
        if (hasConversation()) {
            conversation.sendMessage(msg, new ImageSendCallback(this, msg));
        }
    }

    /**
     * Sends an AudioMessage whose duration is recordTimes; zero or a negative count sends nothing.
     */
    public void sendTyping(int recordTimes) {

        if (hasConversation() && recordTimes > 0) {
            AudioMessage audioMsg = new AudioMessage();
            audioMsg.setDuration(recordTimes);
            conversation.sendMessage(audioMsg, new AudioSendCallback(this, audioMsg));
        }
    }

    public void sendVoiceMessage(OrderMessage message) {

        if (hasConversation() && message != null) {
            // commitAttrs runs before sending so the message carries its attributes; a null
            // message is ignored.
            message.commitAttrs();
            conversation.sendMessage(message, new OrderSendCallback(this, message));
        }

    }


}
