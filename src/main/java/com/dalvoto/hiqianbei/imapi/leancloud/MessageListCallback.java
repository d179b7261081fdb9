/*
 * Receives a list of typed messages from a query, with an exception when the query failed.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.List;

public interface MessageListCallback {

    public void onMessages(List<AVIMTypedMessage> messageList, AVException e);
}
