/*
 * Click listener that forwards every click, with the clicked view, to the chat activity's
 * sendButton handler.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class SendButtonClickListener implements View.OnClickListener {
    final ChatActivity_ activity;

    SendButtonClickListener(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendButton(v);
    }
}
