/* Stand-in for LeanCloud's AVIMTypedMessageHandler (not served by any registry): registered with
 * AVIMMessageManager, called on the main thread by the in-process IM hub (see IMHub). */
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessageHandler<T extends AVIMTypedMessage> {

    /**
     * A message another client sent to a conversation that the receiving open client is a member
     * of.
     */
    public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
    }

    /**
     * The message the sending client sent, once the hub has delivered it to another open client.
     */
    public void onMessageReceipt(T message, AVIMConversation conversation, AVIMClient client) {
    }
}
