/*
 * Sleeps delayMs on its own thread, then redials phone only if the manager is still waiting for
 * the peer, so a hang-up during the delay cancels the redial.
 */
package com.dalvoto.hiqianbei.imapi.callstate;

class DelayedCallTask implements Runnable {
    final VoipCallManager owner;
    final long delayMs;
    final String phone;

    DelayedCallTask(VoipCallManager manager,long delayMs,String phone) {
        owner=manager;
        this.delayMs=delayMs;
        this.phone=phone;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        if(owner.waitingForPeer) {
            owner.makeCall2(phone);
        }
    }
}
