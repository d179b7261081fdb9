/*
 * Text message subtype tagged type 3 that carries order details in its attribute map: an order id,
 * a username, two content strings and an integer type. Setters write to a private pending map
 * while getters read the message's installed attributes. Values set here therefore reach the
 * getters only after commitAttrs installs the pending map.
 */
package com.dalvoto.hiqianbei.imapi.leancloud.message;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.HashMap;
import java.util.Map;

@AVIMMessageType(type = 3)
public class OrderMessage extends AVIMTextMessage {

    public static final int LEVEL_NONE = -1;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    public static final String ORDER_ID_KEY = "orderId";
    public static final String USERNAME_KEY = "username";

    private static final String CONTENT1_KEY = "messageContent1";
    private static final String CONTENT2_KEY = "messageContent2";
    private static final String TYPE_KEY = "type";
    /**
     * Pending attributes, installed on the message only by commitAttrs; later setter calls change
     * this same map.
     */
    private Map<String, Object> attrs = new HashMap<>();

    public String getOrderId() {
        if (this.getAttrs() != null) {
            // A missing attribute map or key gives null; a value of another type fails the cast,
            // is caught, and also gives null.
            try {
                return (String) this.getAttrs().get(ORDER_ID_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    public void setOrderId(String orderId) {
        attrs.put(ORDER_ID_KEY, orderId);
    }

    public String getUsername() {
        if (this.getAttrs() != null) {
            try {
                return (String) this.getAttrs().get(USERNAME_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    public void setUsername(String username) {
        attrs.put(USERNAME_KEY, username);
    }

    public String getMessageContent1() {
        if (this.getAttrs() != null) {
            try {
                return (String) this.getAttrs().get(CONTENT1_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    public String getMessageContent2() {
        if (this.getAttrs() != null) {
            try {
                return (String) this.getAttrs().get(CONTENT2_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    public void setMessageContent1(String content) {
        attrs.put(CONTENT1_KEY, content);
    }

    public void setMessageContent2(String content) {
        attrs.put(CONTENT2_KEY, content);
    }

    public int getType() {
        if (this.getAttrs() != null) {
            try {
                // An absent key unboxes null and a non-integer value fails the cast; both are
                // caught and give -1.
                return (int) this.getAttrs().get(TYPE_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return -1;
    }

    public void setType(int type) {
        attrs.put(TYPE_KEY, type);
    }

    /**
     * Must be called after the setters and before the getters are expected to return the new
     * values.
     */
    public void commitAttrs() {
        this.setAttrs(attrs);
    }
}
