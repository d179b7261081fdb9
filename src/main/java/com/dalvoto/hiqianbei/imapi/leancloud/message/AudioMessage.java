/*
 * Text message subtype tagged with message type 1 that carries an audio duration in its attribute
 * map.
 */
package com.dalvoto.hiqianbei.imapi.leancloud.message;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.util.HashMap;
import java.util.Map;

@AVIMMessageType(type = 1)
public class AudioMessage extends AVIMTextMessage {

    private static final String DURATION_KEY = "duration";

    public int getDuration() {
        // Missing attributes or a missing duration entry read as 0.
        if (this.getAttrs() != null) {
            Object duration = this.getAttrs().get(DURATION_KEY);
            if (duration != null) {
                return (int) duration;
            }
        }
        return 0;
    }

    public void setDuration(int duration) {
        // Builds a fresh map, so the duration becomes the only attribute on the message.
        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put(DURATION_KEY, duration);
        this.setAttrs(attrs);
    }
}
