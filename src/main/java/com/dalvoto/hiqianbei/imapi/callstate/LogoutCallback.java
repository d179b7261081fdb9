/*
 * Listener handed to the VoIP SDK's logout; it takes no action when logout completes.
 */
package com.dalvoto.hiqianbei.imapi.callstate;

import com.yuntongxun.ecsdk.ECDevice;

class LogoutCallback implements ECDevice.OnLogoutListener {
    final VoipCallManager owner;

    LogoutCallback(VoipCallManager owner){
        this.owner=owner;
    }

    @Override
    public void onLogout() {

    }
}
