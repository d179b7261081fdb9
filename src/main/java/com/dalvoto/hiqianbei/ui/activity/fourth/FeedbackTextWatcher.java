package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the send button while the input holds text, and the image button otherwise.
 */
class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackTextWatcher(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateSendVisibility(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
