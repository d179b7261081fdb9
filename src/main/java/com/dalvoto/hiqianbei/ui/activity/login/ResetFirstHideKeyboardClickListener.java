/*
 * Click listener that forwards every click to onHideKeyboardClick on the held
 * LoginResetFirstActivity_, whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetFirstHideKeyboardClickListener implements View.OnClickListener {
    final LoginResetFirstActivity_ activity;

    ResetFirstHideKeyboardClickListener(LoginResetFirstActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHideKeyboardClick();
    }
}
