/*
 * Click listener that forwards the clicked view unchanged to the activity's onResendClick.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResendClickListener implements View.OnClickListener {

    final LoginActivity_ activity;

    ResendClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onResendClick(view);
    }

}
