/*
 * Click listener that forwards each click and its view to sendButton on FeedbackActivity_.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class FeedbackSendClickListener implements View.OnClickListener {

    private final FeedbackActivity_ activity;

    FeedbackSendClickListener(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendButton(v);
    }
}
