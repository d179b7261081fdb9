/*
 * Click listener that forwards every click to onVerifyClick on the held LoginResetFirstActivity_,
 * whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetFirstVerifyClickListener implements View.OnClickListener {
    final LoginResetFirstActivity_ activity;

    ResetFirstVerifyClickListener(LoginResetFirstActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onVerifyClick();
    }
}
