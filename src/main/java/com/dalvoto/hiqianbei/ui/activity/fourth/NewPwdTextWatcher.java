package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Tracks whether newPwdInput holds text; save is enabled once all three fields do.
 */
class NewPwdTextWatcher implements TextWatcher {
    final ModifyPwdActivity activity;

    NewPwdTextWatcher(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.newPwdVisible = !TextUtils.isEmpty(s);
        activity.saveItem.setEnabled(activity.oldPwdVisible && activity.newPwdVisible && activity.confirmPwdVisible);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
