/*
 * Wraps the caller's callback for AVIMClient.open. It records connected or disconnected on
 * ChatManager, which also notifies the connection listener, then forwards the client and error
 * unchanged. A null caller callback is allowed.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

class OpenClientCallback extends AVIMClientCallback {
    final ChatManager manager;
    final AVIMClientCallback callback;

    OpenClientCallback(ChatManager manager, AVIMClientCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void done(AVIMClient avimClient, AVIMException e) {
        if (e != null) {
            manager.setConnected(false);
        } else {
            manager.setConnected(true);
        }
        if (callback != null) {
            callback.done(avimClient, e);
        }
    }
}
