/* Stand-in for Umeng Social SDK 4.x's UMServiceFactory (vendor jar, not served by any registry). */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
