/* Stand-in for Yuntongxun ECSDK's ECVoIPCallManager (vendor jar, not served by any registry). There is
 * no call server: an outgoing call reports PROCEEDING, ALERTING and then ANSWERED, as if the callee
 * picked up; accepting a call reports ANSWERED; releasing it reports RELEASED; rejecting reports
 * nothing to this side. Events reach the listener on the main thread, in that order. */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class ECVoIPCallManager {

    public enum CallType {
        VOICE
    }

    public enum ECCallState {
        ECCALL_PROCEEDING,
        ECCALL_ALERTING,
        ECCALL_ANSWERED,
        ECCALL_FAILED,
        ECCALL_RELEASED
    }

    public static class VoIPCall {
        public ECCallState callState;
        public int reason;
    }

    public interface OnVoIPListener {
        void onCallEvents(VoIPCall call);

        void onSwitchCallMediaTypeRequest(String callId, CallType callType);

        void onSwitchCallMediaTypeResponse(String callId, CallType callType);

        void onVideoRatioChanged(VideoRatio videoRatio);

        void onDtmfReceived(String callId, char dtmf);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnVoIPListener listener;

    public void setOnVoIPCallListener(OnVoIPListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the new call's id.
     */
    public String makeCall(CallType callType, String called) {
        report(ECCallState.ECCALL_PROCEEDING);
        report(ECCallState.ECCALL_ALERTING);
        report(ECCallState.ECCALL_ANSWERED);
        return UUID.randomUUID().toString();
    }

    public void acceptCall(String callId) {
        report(ECCallState.ECCALL_ANSWERED);
    }

    public void releaseCall(String callId) {
        report(ECCallState.ECCALL_RELEASED);
    }

    public void rejectCall(String callId, int reason) {
    }

    private void report(ECCallState callState) {
        final VoIPCall call = new VoIPCall();
        call.callState = callState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCallEvents(call);
                }
            }
        });
    }
}
