/*
 * Click listener that ignores which view was clicked and always calls openPrivacy on the stored
 * activity.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

    final LoginActivity_ activity;

    HelpClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openPrivacy();
    }

}
