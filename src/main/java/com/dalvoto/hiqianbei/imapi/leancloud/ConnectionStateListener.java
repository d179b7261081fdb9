/*
 * Reacts to connection changes for ChatManager: it mirrors the online flag onto the manager and,
 * when offline, asks IMLoginManager to log in again.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.dalvoto.hiqianbei.imapi.IMLoginManager;

class ConnectionStateListener implements ChatManager.ConnectionListener {
    final ChatManager manager;

    ConnectionStateListener(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionChanged(boolean onlineFlag) {
        manager.connected = onlineFlag;
        if (!manager.connected) {
            IMLoginManager.getInstance().login();

        }
    }
}
