package com.dalvoto.hiqianbei.imapi.callstate;

/**
 * Started when the VoIP connection fails: asks the handler thread to log in again, which
 * VoipCallManager.retryLogin allows up to five times.
 */
class RetryLoginTask implements Runnable {
    final VoipCallManager owner;

    RetryLoginTask(VoipCallManager owner){
        this.owner=owner;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(VoipCallManager.MSG_RELOGIN);
    }
}
