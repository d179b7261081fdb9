/* Stand-in for LeanCloud's AVOSCloud (not served by any registry): binds the in-process
 * replacement server (LocalServer) to the application, and sends and checks SMS and voice codes.
 * A code goes to an outbox that the log prints and LocalServer.lastCode(phone) reads; asking again
 * for the same phone within 60 s gives 601; a wrong code gives 603. The app id and key are not
 * checked. */
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {

    /** The application whose server is in use; a new application starts a new, empty server. */
    public static Context applicationContext;

    static boolean debugLogEnabled;

    public static void initialize(Context context, String applicationId, String clientKey) {
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        LocalServer.get();
    }

    public static void setDebugLogEnabled(boolean enabled) {
        debugLogEnabled = enabled;
    }

    public static void requestSMSCode(String phone) throws AVException {
        LocalServer.get().sendCode(phone, "SMS");
    }

    public static void requestSMSCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        final AVException e = LocalServer.failureOf(() -> requestSMSCode(phone));
        LocalServer.post(() -> callback.done(e));
    }

    public static void requestVoiceCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        final AVException e = LocalServer.failureOf(() -> LocalServer.get().sendCode(phone, "voice"));
        LocalServer.post(() -> callback.done(e));
    }

    public static void verifyCodeInBackground(String code, String phone,
                                              final AVMobilePhoneVerifyCallback callback) {
        final AVException e = LocalServer.failureOf(() -> LocalServer.get().verifyCode(code, phone));
        LocalServer.post(() -> callback.done(e));
    }
}
