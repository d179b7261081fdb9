/* Stand-in for LeanCloud's AVAnalytics (not served by any registry): statistics go to the log when
 * AVOSCloud's debug log is on. */
package com.avos.avoscloud;

import android.content.Intent;
import android.util.Log;

public class AVAnalytics {

    public static void trackAppOpened(Intent intent) {
        if (AVOSCloud.debugLogEnabled) Log.d(LocalServer.TAG, "app opened: " + intent);
    }
}
