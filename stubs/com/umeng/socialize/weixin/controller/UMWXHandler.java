/* Stand-in for Umeng Social SDK 4.x's UMWXHandler (com.umeng.socialize.weixin.controller, vendor jar,
 * not served by any registry): the WeChat handler; setToCircle(true) makes it the moments handler. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context, SHARE_MEDIA.WEIXIN, 10086);
    }

    public void setToCircle(boolean toCircle) {
        platform = toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}
