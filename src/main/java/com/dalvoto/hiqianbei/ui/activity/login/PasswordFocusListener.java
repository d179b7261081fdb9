/*
 * Shows FindPasswordSecondActivity's hintText while the watched field has focus and hides it when
 * focus leaves. initViews attaches it to the confirmation field.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final FindPasswordSecondActivity activity;

    PasswordFocusListener(FindPasswordSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus){
            activity.hintText.setVisibility(View.VISIBLE);
        } else {
            activity.hintText.setVisibility(View.GONE);
        }
    }
}
