/*
 * Click listener that forwards every click to onHideKeyboardClick on the held
 * LoginResetSecondActivity_, whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetSecondVerifyClickListener implements View.OnClickListener {
    final LoginResetSecondActivity_ activity;

    ResetSecondVerifyClickListener(LoginResetSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onHideKeyboardClick();
    }
}
