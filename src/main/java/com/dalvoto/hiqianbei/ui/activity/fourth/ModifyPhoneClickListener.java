/*
 * Sends any click it receives to the activity's hideKeyboard, whichever view was clicked.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class ModifyPhoneClickListener implements View.OnClickListener{
    final ModifyPhoneActivity_ activity;

    ModifyPhoneClickListener(ModifyPhoneActivity_ modifyPhoneActivity) {
        this.activity = modifyPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
