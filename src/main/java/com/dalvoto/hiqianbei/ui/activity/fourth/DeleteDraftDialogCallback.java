package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Routes the dialog's b callback to deleteSelected; c keeps the superclass behaviour.
 */
class DeleteDraftDialogCallback extends MaterialDialog.ButtonCallback {

    final MyTopicDraftActivity activity;

    DeleteDraftDialogCallback(MyTopicDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(MaterialDialog materialDialog) {
        activity.deleteSelected();
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
    }
}
