/* Stand-in for Umeng Social SDK 4.x's QZoneSsoHandler (vendor jar, not served by any registry). */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(activity, SHARE_MEDIA.QZONE, 5657);
    }
}
