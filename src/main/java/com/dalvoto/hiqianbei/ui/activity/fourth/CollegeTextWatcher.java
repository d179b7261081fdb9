/*
 * Enables the activity's save item only while the text is non-empty, checked on every change; the
 * before and after callbacks do nothing.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the save item's enabled state in step with editText.
 */
class CollegeTextWatcher implements TextWatcher {
    final EditCollegeActivity activity;

    CollegeTextWatcher(EditCollegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Null or zero-length text disables saving, while a lone space still enables it;
        // saveMenuItem must be set before the first edit.
        activity.saveMenuItem.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
