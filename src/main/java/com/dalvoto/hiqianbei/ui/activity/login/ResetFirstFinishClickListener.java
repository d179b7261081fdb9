/*
 * Click listener that forwards every click to onCloseClick on the held LoginResetFirstActivity_,
 * whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetFirstFinishClickListener implements View.OnClickListener {
    final LoginResetFirstActivity_ activity;

    ResetFirstFinishClickListener(LoginResetFirstActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClick();
    }
}
