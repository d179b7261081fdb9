package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Carries the number from the confirmation step. onPositive starts the registration check; onNegative only defers to
 * the base class.
 */
class ConfirmDialogCallback extends MaterialDialog.ButtonCallback {

    final ModifyPhoneActivity activity;
    final String phone;

    ConfirmDialogCallback(ModifyPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.checkPhoneRegistered(phone);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
