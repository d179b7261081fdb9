package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Routes the dialog's onPositive callback to closeTopic; onNegative keeps the superclass behaviour.
 */
class CloseTopicDialogCallback extends MaterialDialog.ButtonCallback {

    final MyTopicDetailActivity activity;

    CloseTopicDialogCallback(MyTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        activity.closeTopic();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
