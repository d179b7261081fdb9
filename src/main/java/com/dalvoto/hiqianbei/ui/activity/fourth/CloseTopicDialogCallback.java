package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Routes the dialog's b callback to closeTopic; c keeps the superclass behaviour.
 */
class CloseTopicDialogCallback extends MaterialDialog.ButtonCallback {

    final MyTopicDetailActivity activity;

    CloseTopicDialogCallback(MyTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(MaterialDialog materialDialog) {
        activity.closeTopic();
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
    }
}
