/*
 * Mirrors each telephony call-state change into the shared static PushReceiver.callState;
 * PushReceiver registers it.
 */
package com.dalvoto.hiqianbei.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
    CallStateListener(final PushReceiver receiver) {
        super();
        pushReceiver = receiver;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // Idle is stored as 3 rather than the platform's CALL_STATE_IDLE value, which
                // matches the initial value of PushReceiver.callState before any call event.
                PushReceiver.callState = 3;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                PushReceiver.callState = TelephonyManager.CALL_STATE_RINGING;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                PushReceiver.callState = TelephonyManager.CALL_STATE_OFFHOOK;
                break;
        }
    }

    private final PushReceiver pushReceiver;
}
