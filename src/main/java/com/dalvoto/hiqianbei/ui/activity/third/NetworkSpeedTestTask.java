/*
 * Runnable that marks a call as active and shows a dialog with two false flags. It then runs a
 * speed measurement, hides the loading dialog, and starts the call screen unless callInterrupted
 * is set.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.dalvoto.hiqianbei.util.NetworkUtils;

class NetworkSpeedTestTask implements Runnable {
    final ChatActivity activity;

    NetworkSpeedTestTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isCallActive = true;
        activity.showDialog("\u63d0\u793a",
                "\u7f51\u901f\u6d4b\u8bd5\u4e2d...", false, false);
        NetworkUtils measureUtils = new NetworkUtils();
        measureUtils.measureSpeed();
        activity.hideLoadingDialog();
        // callInterrupted is read only after measureSpeed returns, so an interruption set during
        // the measurement stops the start.
        if (!activity.callInterrupted) {
            activity.startCallActivity();
        }
        activity.isCallActive = false;
    }
}
