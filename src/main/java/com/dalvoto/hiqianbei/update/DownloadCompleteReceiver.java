/*
 * Listens for DownloadManager completion broadcasts and installs the APK of the download
 * AppUpdater is waiting for.
 */
package com.dalvoto.hiqianbei.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalvoto.hiqianbei.util.AppSettings;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final AppUpdater updater;

    DownloadCompleteReceiver(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long clickId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // The broadcast can carry other download ids, so only the pending id is handled; resetting
        // downloadId first makes a repeated broadcast do nothing, and the stored reference lets
        // installCachedApk reuse the file later.
        if (clickId == updater.downloadId && clickId != -1) {
            updater.downloadId = -1;
            AppSettings.getInstance().setLastDownloadReference(clickId);
            String path = updater.getDownloadedPath(context, clickId);
            if (!TextUtils.isEmpty(path)) {
                updater.installApk(context, path);
            }
        }
    }
}
