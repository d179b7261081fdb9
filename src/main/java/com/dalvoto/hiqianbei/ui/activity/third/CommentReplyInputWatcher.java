package com.dalvoto.hiqianbei.ui.activity.third;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the submit button once the reply has text other than spaces and there is a comment.
 */
class CommentReplyInputWatcher implements TextWatcher {
    final CommentReplyActivity activity;

    CommentReplyInputWatcher(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.titleView.setEnabled(activity.comment != null && !TextUtils.isEmpty(s.toString().trim()));
    }
}
