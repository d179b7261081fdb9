/*
 * Click listener that forwards each click, together with the clicked view, to chooseImageButton on
 * FeedbackActivity_.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class FeedbackChooseImageListener implements View.OnClickListener {

    private final FeedbackActivity_ activity;

    FeedbackChooseImageListener(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseImageButton(v);
    }
}
