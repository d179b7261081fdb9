/* Stand-in for LeanCloud's AVIMMessagesQueryCallback (not served by any registry): called on the main
 * thread with a page of a conversation's history kept by the in-process IM hub (see IMHub). */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public abstract class AVIMMessagesQueryCallback {
    public abstract void done(List<AVIMMessage> messages, AVIMException e);
}
