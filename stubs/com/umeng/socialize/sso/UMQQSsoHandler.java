/* Stand-in for Umeng Social SDK 4.x's UMQQSsoHandler (vendor jar, not served by any registry). */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, SHARE_MEDIA.QQ, 5658);
    }
}
