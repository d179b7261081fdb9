/* Stand-in for Umeng Social SDK 4.x's SHARE_MEDIA (com.umeng.socialize.bean, vendor jar, not served by
 * any registry): the platforms the app shares to, each with the package of its client app. */
package com.umeng.socialize.bean;

import android.content.Context;
import android.content.pm.PackageManager;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QZONE("com.tencent.mobileqq"),
    QQ("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String clientPackage;

    SHARE_MEDIA(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    /**
     * Whether the platform's client app is installed on this device.
     */
    public boolean isClientInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
