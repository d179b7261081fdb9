/* Stand-in for Umeng Social SDK 4.x's SocializeConfig (vendor jar, not served by any registry): the
 * app-wide table of platform handlers, by request code. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private static final SocializeConfig CONFIG = new SocializeConfig();

    private final Map<Integer, UMSsoHandler> handlers = new HashMap<>();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    /**
     * The SDK's own toasts are never shown here.
     */
    public void closeToast() {
    }
}
