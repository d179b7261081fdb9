/* Stand-in for LeanCloud's AVIMConversationCallback (not served by any registry): called on the main
 * thread with the outcome of sending a message through the in-process IM hub (see IMHub). */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
