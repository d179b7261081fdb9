/*
 * Click listener that forwards every click, with the clicked view, to the chat activity's
 * callButton handler.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class CallButtonClickListener implements View.OnClickListener {
    final ChatActivity_ activity;

    CallButtonClickListener(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callButton(v);
    }
}
