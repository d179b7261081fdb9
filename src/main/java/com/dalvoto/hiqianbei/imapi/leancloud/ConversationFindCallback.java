/*
 * Completes the lookup started by findOrCreateSingleConversation. An error goes straight to the
 * caller's callback and a found conversation is returned. With no match, a new conversation is
 * created over the same members, tagged with the Single type, and reported to that same callback.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ConversationFindCallback extends AVIMConversationQueryCallback {
    final ChatManager manager;
    final AVIMConversationCreatedCallback callback;
    /**
     * Member ids of the lookup, reused as the members of a created conversation.
     */
    final List conversations;

    ConversationFindCallback(ChatManager manager, AVIMConversationCreatedCallback callback, List conversations) {
        this.manager = manager;
        this.callback = callback;
        this.conversations = conversations;
    }

    @Override
    public void done(List<AVIMConversation> avimConversations, AVIMException e) {
        if (e != null) {
            callback.done(null, e);
        } else if (avimConversations.size() > 0) {
            callback.done((AVIMConversation) avimConversations.get(0), null);
        } else {
            Map<String, Object> attributes = new HashMap<String, Object>();
            attributes.put("type", ConversationType.Single.getValue());
            // The type attribute matches the attr.type filter of the query, so later lookups find
            // this conversation; manager.client is read at completion time.
            manager.client.createConversation(conversations, attributes, callback);
        }
    }
}
