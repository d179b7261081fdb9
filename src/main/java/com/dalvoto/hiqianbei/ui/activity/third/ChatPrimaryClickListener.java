/*
 * Click listener that ignores the clicked view and calls initCallEntry on the chat activity for
 * every click.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class ChatPrimaryClickListener implements View.OnClickListener {
    final ChatActivity_ activity;

    ChatPrimaryClickListener(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initCallEntry();
    }
}
