/* Stand-in for Umeng Social SDK 4.x's UMSsoHandler (vendor jar, not served by any registry): a
 * platform's handler, registered in SocializeConfig under its request code. */
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    private final Context context;
    protected SHARE_MEDIA platform;
    private final int requestCode;

    /**
     * context may be null; the handler then cannot tell whether the client is installed.
     */
    protected UMSsoHandler(Context context, SHARE_MEDIA platform, int requestCode) {
        this.context = context == null ? null : context.getApplicationContext();
        this.platform = platform;
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isClientInstalled() {
        return context != null && platform.isClientInstalled(context);
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /**
     * No client app answers with an authorization, so there is nothing to take from the result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
