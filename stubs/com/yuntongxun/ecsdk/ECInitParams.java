/* Stand-in for Yuntongxun ECSDK's ECInitParams (vendor jar, not served by any registry): the login
 * parameters given to ECDevice.login. */
package com.yuntongxun.ecsdk;

import android.app.PendingIntent;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects login settings in a map under fixed keys and holds the connect listener apart from it;
 * reset empties both.
 */
public class ECInitParams {

    public enum LoginMode {
        FORCE_LOGIN
    }

    private final Map<String, Object> initParams = new HashMap<>();
    private ECDevice.OnECDeviceConnectListener onDeviceConnectListener;

    public Map<String, Object> getInitParams() {
        return initParams;
    }

    public void reset() {
        initParams.clear();
        onDeviceConnectListener = null;
    }

    public void setUserid(String userid) {
        initParams.put("userid", userid);
    }

    public void setAppKey(String appKey) {
        initParams.put("appKey", appKey);
    }

    public void setToken(String token) {
        initParams.put("token", token);
    }

    public void setMode(LoginMode mode) {
        initParams.put("mode", mode);
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        initParams.put("pendingIntent", pendingIntent);
    }

    public void setOnDeviceConnectListener(ECDevice.OnECDeviceConnectListener listener) {
        onDeviceConnectListener = listener;
    }

    ECDevice.OnECDeviceConnectListener getOnDeviceConnectListener() {
        return onDeviceConnectListener;
    }
}
