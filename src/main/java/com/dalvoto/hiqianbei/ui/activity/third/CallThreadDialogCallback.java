package com.dalvoto.hiqianbei.ui.activity.third;

import com.afollestad.materialdialogs.MaterialDialog;

class CallThreadDialogCallback extends MaterialDialog.ButtonCallback {
    final ChatActivity chatActivity;

    CallThreadDialogCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        dialog.dismiss();
        chatActivity.startCallThread();
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
        dialog.dismiss();
    }
}
