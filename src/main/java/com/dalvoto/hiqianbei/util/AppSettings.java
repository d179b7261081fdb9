/*
 * Singleton over the private "settings" SharedPreferences file, created with the application
 * context on first use. It holds three values: whether the guide clock notice was shown, the last
 * download reference, and whether updates show automatically. Writes use apply(), so they return
 * before reaching disk, while reads see the new value at once.
 */
package com.dalvoto.hiqianbei.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvoto.hiqianbei.HiApplication;

public class AppSettings {

    private static final String PREFS_NAME = "settings";
    private static final String KEY_GUIDE_CLOCK_NOTIFIED = "is_set_guide_clock_notified";
    private static final String KEY_LAST_DOWNLOAD_REFERENCE = "last_download_reference";
    private static final String KEY_SHOW_UPDATE_AUTO = "is_show_update_auto";

	private static AppSettings instance;
    private SharedPreferences prefs;

	public static AppSettings getInstance() {
		if (instance == null) {
			instance = new AppSettings(HiApplication.getAppContext());
		}
		return instance;
	}

    private AppSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

	public synchronized void setGuideClockNotified(boolean alertCount) {
		prefs.edit().putBoolean(KEY_GUIDE_CLOCK_NOTIFIED, alertCount).apply();
	}

	public synchronized boolean isGuideClockNotified() {
		return prefs.getBoolean(KEY_GUIDE_CLOCK_NOTIFIED, false);
	}

    public synchronized void setLastDownloadReference(long reference){
        prefs.edit().putLong(KEY_LAST_DOWNLOAD_REFERENCE,reference).apply();
    }

    public synchronized long getLastDownloadReference(){
        // Returns -1 when no reference has been stored.
        return prefs.getLong(KEY_LAST_DOWNLOAD_REFERENCE,-1);
    }

    public synchronized void setShowUpdateAuto(boolean isAuto){
        prefs.edit().putBoolean(KEY_SHOW_UPDATE_AUTO,isAuto).apply();
    }

    public synchronized boolean isShowUpdateAuto(){
        // Defaults to true, so automatic update prompts stay on until they are turned off.
        return prefs.getBoolean(KEY_SHOW_UPDATE_AUTO,true);
    }
}
