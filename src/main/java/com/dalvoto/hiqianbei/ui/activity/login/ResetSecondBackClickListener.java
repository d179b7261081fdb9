/*
 * Click listener that forwards every click to onBackClick on the held LoginResetSecondActivity_,
 * whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetSecondBackClickListener implements View.OnClickListener {
    final LoginResetSecondActivity_ activity;

    ResetSecondBackClickListener(LoginResetSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
