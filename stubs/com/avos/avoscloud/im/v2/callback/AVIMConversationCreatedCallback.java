/* Stand-in for LeanCloud's AVIMConversationCreatedCallback (not served by any registry): called on the
 * main thread with the conversation the in-process IM hub (see IMHub) created. */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCreatedCallback {
    public abstract void done(AVIMConversation conversation, AVIMException e);
}
