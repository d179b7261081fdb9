/*
 * Dismiss listener that clears ChatActivity's callInterrupted flag each time the dialog it is
 * attached to closes.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.content.DialogInterface;

class ChatDialogDismissListener implements DialogInterface.OnDismissListener {
    final ChatActivity chatActivity;

    ChatDialogDismissListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        chatActivity.callInterrupted = false;
    }
}
