/*
 * Closes the share chooser when its cancel button is tapped; shareChooserDialog stays null until
 * showShareChooser runs.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ShareCancelClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareChooserDialog.dismiss();
    }
}
