/* Stand-in for LeanCloud's AVIMConversationQueryCallback (not served by any registry): called on the
 * main thread with the conversations an AVIMConversationQuery found on the in-process IM hub. */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

import java.util.List;

public abstract class AVIMConversationQueryCallback {
    public abstract void done(List<AVIMConversation> conversations, AVIMException e);
}
