/*
 * Forwards each click on its view to the settings screen's showLogoutDialog, which asks the user
 * to confirm before logging out.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final SettingsActivity_ settingsActivity;

    LogoutClickListener(SettingsActivity_ settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void onClick(View view) {
        settingsActivity.showLogoutDialog();
    }
}
