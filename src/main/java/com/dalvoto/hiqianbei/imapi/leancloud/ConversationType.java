/*
 * Maps conversation kinds to integer codes and back.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

public enum ConversationType {
    Single(0),
    Group(1);

    public static final String TYPE_KEY = "type";
    public static final String ATTR_TYPE_KEY = "attr.type";

    int value;

    ConversationType(int value) {
        this.value = value;
    }

    public static ConversationType fromValue(int value) {
        ConversationType type;
        // 0 gives Single and 1 gives Group by ordinal position; any value from 2 up also gives
        // Group, while a negative value throws from the array index.
        if (value < 2) {
            type = ConversationType.values()[value];
        } else {
            type = ConversationType.Group;
        }
        return type;
    }

    public int getValue() {
        return this.value;
    }
}
