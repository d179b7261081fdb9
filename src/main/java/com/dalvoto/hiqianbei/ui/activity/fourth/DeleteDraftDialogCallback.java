package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Routes the dialog's onPositive callback to deleteSelected; onNegative keeps the superclass behaviour.
 */
class DeleteDraftDialogCallback extends MaterialDialog.ButtonCallback {

    final MyTopicDraftActivity activity;

    DeleteDraftDialogCallback(MyTopicDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        activity.deleteSelected();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
