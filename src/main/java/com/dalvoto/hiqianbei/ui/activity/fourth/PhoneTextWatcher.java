package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Keeps the submit item's enabled state in step with phoneInput.
 */
class PhoneTextWatcher implements TextWatcher {
    final ModifyPhoneActivity activity;

    PhoneTextWatcher(ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Submit is enabled only while the field holds at least one character.
        activity.saveItem.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
