/*
 * Ignores the result of closing an IM client, so ChatManager.closeClient neither waits for nor
 * reacts to a failed close.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

class NoOpClientCallback extends AVIMClientCallback {
    final ChatManager manager;

    NoOpClientCallback(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void done(AVIMClient avimClient, AVIMException e) {
    }
}
