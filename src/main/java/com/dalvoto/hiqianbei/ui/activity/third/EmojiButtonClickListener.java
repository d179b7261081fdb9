/*
 * Click listener that forwards every click, with the clicked view, to the chat activity's
 * emojiButton handler.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class EmojiButtonClickListener implements View.OnClickListener {
    final ChatActivity_ activity;

    EmojiButtonClickListener(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emojiButton(v);
    }
}
