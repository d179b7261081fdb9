/* Stand-in for LeanCloud's AVIMReservedMessageType (not served by any registry): the built-in message
 * type numbers the app tells apart. */
package com.avos.avoscloud.im.v2;

public enum AVIMReservedMessageType {
    UnsupportedMessageType(0),
    TextMessageType(-1),
    ImageMessageType(-2);

    private final int type;

    AVIMReservedMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Types other than the built-in ones (the app's own 1, 2, 3) give UnsupportedMessageType.
     */
    public static AVIMReservedMessageType getAVIMReservedMessageType(int type) {
        for (AVIMReservedMessageType reserved : values()) {
            if (reserved.type == type) {
                return reserved;
            }
        }
        return UnsupportedMessageType;
    }
}
