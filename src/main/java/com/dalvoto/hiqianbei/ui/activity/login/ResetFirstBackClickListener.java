/*
 * Click listener that forwards every click to onBackClick on the held LoginResetFirstActivity_,
 * whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetFirstBackClickListener implements View.OnClickListener {
    final LoginResetFirstActivity_ activity;

    ResetFirstBackClickListener(LoginResetFirstActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
