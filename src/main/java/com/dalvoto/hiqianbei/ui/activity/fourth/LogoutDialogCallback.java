/*
 * Handles the two logout-dialog buttons. Confirming dismisses the dialog, starts logoutAndExit,
 * sets result 201 and finishes the settings screen; 201 is the same code SettingsActivity passes
 * on from the account screen.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

class LogoutDialogCallback extends MaterialDialog.ButtonCallback {
    final SettingsActivity settingsActivity;

    LogoutDialogCallback(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        // logoutAndExit is a @Background method, so setResult and finish run without waiting for
        // the installation to be cleared.
        settingsActivity.logoutAndExit();
        settingsActivity.setResult(201);
        settingsActivity.finish();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }
}
