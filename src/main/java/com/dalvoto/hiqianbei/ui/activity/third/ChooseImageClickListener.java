/*
 * Click listener that forwards every click, along with the clicked view, to the chat activity's
 * chooseImageButton handler.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class ChooseImageClickListener implements View.OnClickListener {
    final ChatActivity_ activity;

    ChooseImageClickListener(ChatActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseImageButton(v);
    }
}
