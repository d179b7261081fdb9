/*
 * Sends every click it receives to the activity's hideKeyboard, whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class ModifyPwdClickListener implements View.OnClickListener{
    final ModifyPwdActivity_ activity;

    ModifyPwdClickListener(ModifyPwdActivity_ modifyPwdActivity) {
        this.activity = modifyPwdActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
