/*
 * Click listener that forwards every click to onConfirmClick on the held
 * LoginResetSecondActivity_, whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetSecondNextClickListener implements View.OnClickListener {
    final LoginResetSecondActivity_ activity;

    ResetSecondNextClickListener(LoginResetSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClick();
    }
}
