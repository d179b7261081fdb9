/*
 * Mirrors the focus state of the watched view into setInputFocus on FeedbackActivity, passing true
 * when focus is gained and false when it is lost.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class FeedbackFocusListener implements View.OnFocusChangeListener {

    private final FeedbackActivity activity;

    FeedbackFocusListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.setInputFocus(true);
        } else {
            activity.setInputFocus(false);
        }
    }
}
