package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Routes the dialog's onPositive callback to openTopic; onNegative keeps the superclass behaviour.
 */
class OpenTopicDialogCallback extends MaterialDialog.ButtonCallback {

    final MyTopicDetailActivity activity;

    OpenTopicDialogCallback(MyTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        activity.openTopic();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
