/* Stand-in for Yuntongxun ECSDK's ECDevice (vendor jar, not served by any registry). There is no
 * VoIP server: initial() always succeeds, login() always connects, logout() always completes; the
 * callbacks arrive on the main thread. The call and setup managers exist while initialized. */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ECDevice {

    public enum ECConnectState {
        CONNECT_SUCCESS,
        CONNECT_FAILED
    }

    public interface InitListener {
        void onInitialized();

        void onError(Exception e);
    }

    public interface OnECDeviceConnectListener {
        void onConnect();

        void onDisconnect(ECError error);

        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ECVoIPCallManager callManager;
    private static ECVoIPSetupManager setupManager;

    public static void initial(Context context, final InitListener listener) {
        callManager = new ECVoIPCallManager();
        setupManager = new ECVoIPSetupManager(context);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    public static void unInitial() {
        callManager = null;
        setupManager = null;
    }

    public static boolean isInitialized() {
        return callManager != null;
    }

    /**
     * Ignores the user id, app key and token, and reports CONNECT_SUCCESS with code 200 whenever a
     * listener is set, where the SDK itself logs in to its server and can fail.
     */
    public static void login(ECInitParams params) {
        final OnECDeviceConnectListener listener = params.getOnDeviceConnectListener();
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnectState(ECConnectState.CONNECT_SUCCESS, new ECError(200));
                }
            });
        }
    }

    public static void logout(final OnLogoutListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onLogout();
            }
        });
    }

    public static ECVoIPCallManager getECVoIPCallManager() {
        return callManager;
    }

    public static ECVoIPSetupManager getECVoIPSetupManager() {
        return setupManager;
    }
}
