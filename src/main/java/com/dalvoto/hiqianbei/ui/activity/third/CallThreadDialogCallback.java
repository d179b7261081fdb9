/*
 * Button handler for a MaterialDialog in ChatActivity. The positive button dismisses the dialog
 * and then calls startCallThread on the activity, while the negative button only dismisses it.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.afollestad.materialdialogs.MaterialDialog;

class CallThreadDialogCallback extends MaterialDialog.ButtonCallback {
    final ChatActivity chatActivity;

    CallThreadDialogCallback(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        chatActivity.startCallThread();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
    }
}
