/*
 * Checks a cloud function for a newer build, offers it in a dialog, then downloads and installs
 * the APK. requestUpdate calls the AVCloud function named Update with version, build and channel.
 * UpdateCallback shows the dialog, and UpdateClickListener either installs a previously downloaded
 * APK or enqueues a download and registers a receiver. DownloadCompleteReceiver installs the file
 * once its id matches downloadId. Before any install, the APK's package name and signatures must
 * equal those of the running app.
 */
package com.dalvoto.hiqianbei.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.avos.avoscloud.AVCloud;
import com.dalvoto.hiqianbei.ui.widget.UpdateDialog;
import com.dalvoto.hiqianbei.util.AppSettings;
import com.dalvoto.hiqianbei.util.DateFormatter;
import com.dalvoto.hiqianbei.util.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AppUpdater {
    private static AppUpdater instance;

    /**
     * Id of the pending download, or -1; set by UpdateClickListener and reset by
     * DownloadCompleteReceiver when that download completes.
     */
    long downloadId = -1;

    private BroadcastReceiver downloadReceiver;

    public static AppUpdater getInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }

        return instance;
    }

    public void checkUpdate(Context context) {
        requestUpdate(context, false, true, false);
    }

    /**
     * prior forces the request even when automatic update prompts are off in AppSettings;
     * cancelable goes on to the dialog, and notifyWhenLatest makes the callback show a toast when
     * no update exists.
     */
    public void requestUpdate(Context context,
                              boolean prior,
                              boolean cancelable,
                              final boolean notifyWhenLatest) {
        if (prior || AppSettings.getInstance().isShowUpdateAuto()) {
            Map<String, Object> versionConfig = new HashMap<>();
            versionConfig.put("version", DateFormatter.getVersionName(context));
            versionConfig.put("build", DateFormatter.getVersionCode(context));
            versionConfig.put("channel", DateFormatter.getChannel(context));
            AVCloud.callFunctionInBackground("Update", versionConfig, new UpdateCallback(this, context, cancelable, notifyWhenLatest));
        }
    }

    final void showUpdateDialog(Context context, String info, final String url, boolean forceUpdate, boolean cancelable) {
        UpdateDialog updateDialog = new UpdateDialog(context, info, forceUpdate, cancelable);
        updateDialog.setDismissClickListener(new DismissClickListener(this, updateDialog));
        updateDialog.setUpdateClickListener(new UpdateClickListener(this, context, url, updateDialog));
        updateDialog.show();
    }

    // 返回true表明有缓存的apk
    final boolean installCachedApk(Context context) {
        // 已经下载过
        long lastReference = AppSettings.getInstance().getLastDownloadReference();
        // A stored reference is reused only while its file exists and passes the signature check;
        // otherwise it is reset to -1 so the next click downloads again.
        if (lastReference != -1) {
            String path = getDownloadedPath(context, lastReference);
            if (!TextUtils.isEmpty(path)) {
                if (new File(path).exists() && hasMatchingSignature(context, path)) {
                    installApk(context, path);
                    return true;
                }
            }
            AppSettings.getInstance().setLastDownloadReference(-1);
        }
        return false;
    }

    final long enqueueDownload(Context context, String url) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // Restricted to Wi-Fi, with a notification that stays after completion; the returned id is
        // what the receiver later compares against downloadId.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("Hi前辈下载中");
        return dm.enqueue(request);
    }

    final void registerDownloadReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The application context keeps the receiver independent of the activity that showed the
        // dialog; any earlier receiver is unregistered first.
        Context appContext = context.getApplicationContext();
        if (downloadReceiver != null) {
            try {
                appContext.unregisterReceiver(downloadReceiver);
            } catch (IllegalArgumentException e) {
                // Already unregistered.
            }
        }
        downloadReceiver = new DownloadCompleteReceiver(this);
        // A single receiver is kept on the application context, and it acts only on the id held
        // in downloadId.
        appContext.registerReceiver(downloadReceiver, intentFilter);
    }

    /**
     * Returns the local file path for the download id, or null when DownloadManager has no row for
     * it; the cursor is closed on both branches.
     */
    String getDownloadedPath(Context context, long downloadReference) {
        String localFileName = null;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadReference);
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(query);

        if (c.moveToFirst()) {
            localFileName = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            Logger.info(localFileName);
            c.close();
        } else {
            c.close();
        }

        return localFileName;
    }

    public void installApk(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            Logger.info(path);
            if (!hasMatchingSignature(context, path)) {
                return;
            }
            Uri apkUri = Uri.fromFile(new File(path));
            Intent install = new Intent(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be a receiver's or
            // application context rather than an activity.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(install);
        }
    }

    /**
     * Returns false when the archive cannot be parsed, belongs to another package, carries no
     * signatures, or has a signature array that differs from the installed app's in content or
     * order.
     */
    private static boolean hasMatchingSignature(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
