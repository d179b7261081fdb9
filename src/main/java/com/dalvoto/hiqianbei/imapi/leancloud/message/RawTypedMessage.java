/*
 * Empty typed message registered as message type 2, with no fields of its own.
 */
package com.dalvoto.hiqianbei.imapi.leancloud.message;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

@AVIMMessageType(type = 2)
public class RawTypedMessage extends AVIMTypedMessage {

}
