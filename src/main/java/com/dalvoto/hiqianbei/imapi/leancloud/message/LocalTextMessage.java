/*
 * Text message for local history that records the sender and keeps client-only state (a local id,
 * read and visible flags) plus optional order details sent as attributes.
 */
package com.dalvoto.hiqianbei.imapi.leancloud.message;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.HashMap;
import java.util.Map;

@AVIMMessageType(type = -1)
public class LocalTextMessage extends AVIMTextMessage {

    public static final String ORDER_ID_KEY = "orderId";
    public static final String USERNAME_KEY = "username";

    Map<String, Object> attrs;

    private String localMessageId;
    private boolean read = false;
    private boolean visible = true;

    public LocalTextMessage(String fromId) {
        setFrom(fromId);
        attrs = new HashMap<String, Object>();
    }

    /**
     * Lets callers create a message that is hidden from the start; the other constructor leaves
     * visible true.
     */
    public LocalTextMessage(boolean visible, String fromId) {
        this.visible = visible;
        setFrom(fromId);
        attrs = new HashMap<String, Object>();
    }

    public void setOrderInfo(String orderId, String username) {
        // Writes into the map kept in the attrs field and installs it, so later calls update the
        // same map and keep its other keys.
        attrs.put(ORDER_ID_KEY, orderId);
        attrs.put(USERNAME_KEY, username);
        this.setAttrs(attrs);
    }

    public String getLocalMessageId() {
        return localMessageId;
    }

    public void setLocalMessageId(String localMessageId) {
        this.localMessageId = localMessageId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
