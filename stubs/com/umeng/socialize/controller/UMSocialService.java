/* Stand-in for Umeng Social SDK 4.x's UMSocialService (vendor jar, not served by any registry). There
 * is no social platform to talk to: a share or an authorization succeeds when the platform's client
 * app is installed on the device and fails otherwise; a direct share also needs the platform to have
 * been authorized. Listeners get onStart at once and the result afterwards on the main thread. */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.utils.OauthHelper;

public class UMSocialService {

    /**
     * Result codes: shared, not authorized, failed.
     */
    private static final int SUCCESS = 200;
    private static final int NO_OAUTH = -101;
    private static final int FAILED = 40002;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String shareContent;
    private UMediaObject shareMedia;

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(UMediaObject shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        share(platform, listener, platform.isClientInstalled(context) ? SUCCESS : FAILED);
    }

    public void directShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        share(platform, listener, !OauthHelper.isAuthenticated(context, platform) ? NO_OAUTH
                : platform.isClientInstalled(context) ? SUCCESS : FAILED);
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        final boolean installed = platform.isClientInstalled(context);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    OauthHelper.setAuthenticated(platform);
                    listener.onComplete(new Bundle(), platform);
                } else {
                    listener.onError(new SocializeException(platform + " client is not installed"), platform);
                }
            }
        });
    }

    private void share(final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener, final int code) {
        listener.onStart();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, code, new SocializeEntity());
            }
        });
    }
}
