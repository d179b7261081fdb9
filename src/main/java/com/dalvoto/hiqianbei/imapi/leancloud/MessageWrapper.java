/*
 * Pairs a typed IM message with a direction tag, Come or Receipt; both fields are set once in the
 * constructor and are only read afterwards.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class MessageWrapper {

    private AVIMTypedMessage message;

    private Direction direction;

    public MessageWrapper(AVIMTypedMessage message, Direction direction) {
        this.message = message;
        this.direction = direction;
    }

    public AVIMTypedMessage getMessage() {
        return message;
    }

    public Direction getDirection() {
        return direction;
    }

    public static enum Direction {
        Come,
        Receipt;
    }

}
