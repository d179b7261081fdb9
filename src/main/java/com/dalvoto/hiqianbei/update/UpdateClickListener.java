/*
 * Handles the dialog's update button: installs a cached APK when one passes AppUpdater's checks,
 * otherwise starts a download.
 */
package com.dalvoto.hiqianbei.update;

import android.content.Context;
import android.view.View;

import com.dalvoto.hiqianbei.ui.widget.UpdateDialog;

class UpdateClickListener implements View.OnClickListener {
    final AppUpdater updater;
    final Context context;
    final String apkUrl;
    final UpdateDialog dialog;

    UpdateClickListener(AppUpdater updater, Context context, String url, UpdateDialog dialog) {
        this.updater = updater;
        this.context = context;
        this.apkUrl = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!updater.installCachedApk(context)) {
            // downloadId is set before the receiver is registered, so the receiver compares
            // against the new id; the dialog closes in both cases.
            updater.downloadId = updater.enqueueDownload(context, apkUrl);
            updater.registerDownloadReceiver(context);
        }
        dialog.dismiss();
    }
}
