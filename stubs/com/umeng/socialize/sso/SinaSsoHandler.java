/* Stand-in for Umeng Social SDK 4.x's SinaSsoHandler (vendor jar, not served by any registry). */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(null, SHARE_MEDIA.SINA, 5650);
    }
}
