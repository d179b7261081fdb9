/* Stand-in for Yuntongxun ECSDK's ECVoIPSetupManager (vendor jar, not served by any registry): audio
 * settings of the current call, applied to the device's AudioManager, and call statistics. */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.media.AudioManager;

public class ECVoIPSetupManager {

    private final AudioManager audioManager;

    ECVoIPSetupManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setMute(boolean mute) {
        audioManager.setMicrophoneMute(mute);
    }

    public void enableLoudSpeaker(boolean enable) {
        audioManager.setSpeakerphoneOn(enable);
    }

    public CallStatisticsInfo getCallStatistics(String callId, boolean isVideo) {
        return new CallStatisticsInfo();
    }
}
