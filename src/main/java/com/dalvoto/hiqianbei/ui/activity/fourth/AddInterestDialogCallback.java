/*
 * Button callback for the custom-interest dialog. Positive submits the typed text and does not
 * dismiss here, because submitCustomInterest dismisses only for non-empty text; negative just
 * dismisses.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

class AddInterestDialogCallback extends MaterialDialog.ButtonCallback {
    final UserInterestActivity activity;

    AddInterestDialogCallback(UserInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.submitCustomInterest();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
