package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Routes the dialog's b callback to openTopic; c keeps the superclass behaviour.
 */
class OpenTopicDialogCallback extends MaterialDialog.ButtonCallback {

    final MyTopicDetailActivity activity;

    OpenTopicDialogCallback(MyTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(MaterialDialog materialDialog) {
        activity.openTopic();
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
    }
}
