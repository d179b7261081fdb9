/* Stand-in for LeanCloud's AVIMTypedMessage (not served by any registry): a message whose content is
 * the JSON of its type number (@AVIMMessageType, key "_lctype") and of the fields its class holds;
 * the in-process IM hub (see IMHub) rebuilds it from that JSON as the class registered for the
 * type. */
package com.avos.avoscloud.im.v2;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class AVIMTypedMessage extends AVIMMessage {

    static final String TYPE_KEY = "_lctype";

    public AVIMTypedMessage() {
    }

    /**
     * The type of the nearest class that carries @AVIMMessageType, so an unannotated subclass
     * keeps its parent's type; 0 when none does.
     */
    public int getMessageType() {
        return typeOf(getClass());
    }

    static int typeOf(Class<?> messageClass) {
        for (Class<?> c = messageClass; c != null; c = c.getSuperclass()) {
            AVIMMessageType annotation = c.getAnnotation(AVIMMessageType.class);
            if (annotation != null) {
                return annotation.type();
            }
        }
        return 0;
    }

    @Override
    public String getContent() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put(TYPE_KEY, getMessageType());
        writeFields(content);
        return JSON.toJSONString(content);
    }

    /**
     * Puts the fields this class holds into the content; the message classes of the SDK override
     * it.
     */
    protected void writeFields(Map<String, Object> content) {
    }

    /**
     * Takes the fields back from a received content.
     */
    protected void readFields(Map<String, Object> content) {
    }

    /**
     * Runs before the hub stores the message; a file message uploads its file here.
     */
    protected void prepareSend() throws AVIMException {
    }
}
