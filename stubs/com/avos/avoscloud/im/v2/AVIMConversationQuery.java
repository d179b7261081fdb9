/* Stand-in for LeanCloud's AVIMConversationQuery (not served by any registry): finds conversations on
 * the in-process IM hub (see IMHub) by members, attributes ("attr.<name>") and update time. */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVIMConversationQuery {

    final AVIMClient client;
    final List<String> members = new ArrayList<String>();
    final Map<String, Object> equalTo = new HashMap<String, Object>();
    String descendingKey;
    int limit = 10;

    AVIMConversationQuery(AVIMClient client) {
        this.client = client;
    }

    /**
     * Conversations that have all of these members (and possibly others).
     */
    public AVIMConversationQuery withMembers(List<String> members) {
        this.members.addAll(members);
        return this;
    }

    public AVIMConversationQuery whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    /**
     * Keys "updatedAt" and "createdAt".
     */
    public AVIMConversationQuery orderByDescending(String key) {
        descendingKey = key;
        return this;
    }

    public AVIMConversationQuery limit(int limit) {
        this.limit = limit;
        return this;
    }

    public void findInBackground(AVIMConversationQueryCallback callback) {
        IMHub.get().find(this, callback);
    }
}
