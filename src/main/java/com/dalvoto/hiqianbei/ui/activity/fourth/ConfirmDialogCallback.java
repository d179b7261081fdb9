package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Carries the number from the confirmation step. b starts the registration check; c only defers to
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
    public void b(MaterialDialog dialog) {
        activity.checkPhoneRegistered(phone);
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
    }
}
