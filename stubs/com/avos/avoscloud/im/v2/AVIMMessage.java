/* Stand-in for LeanCloud's AVIMMessage (not served by any registry): a message of the in-process IM
 * hub (see IMHub), which fills in the id, conversation, sender and time when it is sent. */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {

    private String content;
    private String conversationId;
    private String from;
    private String messageId;
    private long timestamp;

    public AVIMMessage() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConversationId() {
        return conversationId;
    }

    void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMessageId() {
        return messageId;
    }

    void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
