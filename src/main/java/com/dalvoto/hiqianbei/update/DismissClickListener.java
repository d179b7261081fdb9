/*
 * Closes the update dialog when its dismiss button is clicked, leaving any download or install
 * untouched.
 */
package com.dalvoto.hiqianbei.update;

import android.view.View;

import com.dalvoto.hiqianbei.ui.widget.UpdateDialog;

class DismissClickListener implements View.OnClickListener {
    final AppUpdater updater;
    final UpdateDialog dialog;

    DismissClickListener(AppUpdater updater, UpdateDialog dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
