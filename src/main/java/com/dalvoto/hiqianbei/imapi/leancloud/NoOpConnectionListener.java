/*
 * Listener that ignores connection changes; ChatManager's default before setup.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

final class NoOpConnectionListener implements ChatManager.ConnectionListener {
    @Override
    public void onConnectionChanged(boolean onlineFlag) {

    }
}
