/*
 * Click listener that forwards each click and its view to emojiButton on FeedbackActivity_.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class FeedbackEmojiClickListener implements View.OnClickListener {

    private final FeedbackActivity_ activity;

    FeedbackEmojiClickListener(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emojiButton(v);
    }
}
