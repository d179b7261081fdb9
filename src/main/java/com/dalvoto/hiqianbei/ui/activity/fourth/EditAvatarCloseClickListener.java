/*
 * Forwards a click to the held activity's cancelEdit, which finishes the sheet without picking or
 * uploading anything.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * The cancel button: closes the sheet.
 */
class EditAvatarCloseClickListener implements View.OnClickListener {
    final EditAvatarActivity_ activity;

    EditAvatarCloseClickListener(EditAvatarActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelEdit();
    }
}
