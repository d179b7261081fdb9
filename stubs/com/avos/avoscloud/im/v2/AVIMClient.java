/* Stand-in for LeanCloud's AVIMClient (not served by any registry): one user's connection, by client
 * id, to the in-process IM hub (see IMHub). */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMClient {

    private final String clientId;
    private final Map<String, AVIMConversation> conversations = new HashMap<String, AVIMConversation>();

    AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    /**
     * The same instance for the same id until the hub is reset by a new application.
     */
    public static AVIMClient getInstance(String clientId) {
        return IMHub.get().client(clientId);
    }

    public static void setClientEventHandler(AVIMClientEventHandler handler) {
        IMHub.get().clientEventHandler = handler;
    }

    public String getClientId() {
        return clientId;
    }

    public void open(AVIMClientCallback callback) {
        IMHub.get().open(this, callback);
    }

    /**
     * The callback may be null.
     */
    public void close(AVIMClientCallback callback) {
        IMHub.get().close(this, callback);
    }

    public AVIMConversationQuery getQuery() {
        return new AVIMConversationQuery(this);
    }

    /**
     * A handle on the conversation with this id, whether or not the hub knows it; sending or
     * querying through a handle on an unknown id fails.
     */
    public synchronized AVIMConversation getConversation(String conversationId) {
        AVIMConversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new AVIMConversation(this, conversationId);
            conversations.put(conversationId, conversation);
        }
        return conversation;
    }

    /**
     * This client is added to the members when they don't name it.
     */
    public void createConversation(List<String> members, Map<String, Object> attributes,
                                   AVIMConversationCreatedCallback callback) {
        IMHub.get().create(this, members, attributes, callback);
    }
}
