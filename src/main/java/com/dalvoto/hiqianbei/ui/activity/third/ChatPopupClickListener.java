/*
 * Click handler for the guide popup in ChatActivity. It dismisses guidePopup first and then opens
 * the clock dialog.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class ChatPopupClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;

    ChatPopupClickListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.guidePopup.dismiss();
        chatActivity.showClockDialog();
    }
}
