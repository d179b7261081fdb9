package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class ChatFocusListener implements View.OnFocusChangeListener {

    final ChatActivity activity;

    ChatFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both branches simply pass the current focus state on to highlightInput.
        if (hasFocus) {
            activity.highlightInput(true);
        } else {
            activity.highlightInput(false);
        }
    }
}
