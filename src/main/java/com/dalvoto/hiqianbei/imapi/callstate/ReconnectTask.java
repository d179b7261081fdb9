/*
 * Off the main thread, clears the stored installation, then sends MSG_LOGOUT so CallHandler
 * performs the logout.
 */
package com.dalvoto.hiqianbei.imapi.callstate;

import com.dalvoto.hiqianbei.util.LeanCloudRepository;

class ReconnectTask implements Runnable {
    final VoipCallManager owner;

    ReconnectTask(VoipCallManager owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        LeanCloudRepository.getInstance().clearInstallation();
        owner.handler.sendEmptyMessage(VoipCallManager.MSG_LOGOUT);
    }
}
