/*
 * Click listener that forwards every click to onNextClick on the held LoginResetFirstActivity_,
 * whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetFirstNextClickListener implements View.OnClickListener {
    final LoginResetFirstActivity_ activity;

    ResetFirstNextClickListener(LoginResetFirstActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onNextClick();
    }
}
