/*
 * Click listener that forwards every click to onCloseClick on the held LoginResetSecondActivity_,
 * whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetSecondHideKeyboardClickListener implements View.OnClickListener {
    final LoginResetSecondActivity_ activity;

    ResetSecondHideKeyboardClickListener(LoginResetSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onCloseClick();
    }
}
