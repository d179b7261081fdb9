/*
 * Image message created from a local file path, holding client-side state (a local id, read and
 * visible flags, and the path) beside order details that travel as message attributes.
 */
package com.dalvoto.hiqianbei.imapi.leancloud.message;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@AVIMMessageType(type = -2)
public class ImageMessage extends AVIMImageMessage {

    public static final String ORDER_ID_KEY = "orderId";
    public static final String USERNAME_KEY = "username";

    Map<String, Object> attrs;
    private String localMessageId;
    private boolean read = false;
    private boolean visible = true;
    private String filePath;

    public ImageMessage(String fromId, String filePath) throws IOException {
        // The superclass constructor can throw IOException, which propagates to the caller.
        super(filePath);
        setFrom(fromId);
        this.filePath = filePath;
        attrs = new HashMap<String, Object>();
    }

    public void setOrderInfo(String orderId, String username) {
        // Adds to the map held in the attrs field, so repeated calls keep any other keys already
        // put there and overwrite only these two.
        attrs.put(ORDER_ID_KEY, orderId);
        attrs.put(USERNAME_KEY, username);
        this.setAttrs(attrs);
    }

    public void setOrderId(String orderId) {
        // Uses a new map holding only the order id, so it replaces the attributes instead of
        // adding to the attrs field.
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put(ORDER_ID_KEY, orderId);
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

    public String getFilePath() {
        return filePath;
    }
}
