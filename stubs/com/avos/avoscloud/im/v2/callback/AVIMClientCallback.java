/* Stand-in for LeanCloud's AVIMClientCallback (not served by any registry): called on the main thread
 * with the outcome of opening or closing a client on the in-process IM hub (see IMHub). */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMClientCallback {
    public abstract void done(AVIMClient client, AVIMException e);
}
