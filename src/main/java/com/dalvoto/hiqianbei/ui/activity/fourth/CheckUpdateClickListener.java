/*
 * Forwards each click on its view to the settings screen's layoutCheckUpdate, passing the clicked
 * view, which starts an app update request.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

class CheckUpdateClickListener implements View.OnClickListener {
    final SettingsActivity_ settingsActivity;

    CheckUpdateClickListener(SettingsActivity_ settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void onClick(View view) {
        settingsActivity.layoutCheckUpdate(view);
    }
}
