package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * A tap beside the sheet goes back, like the back key.
 */
class EditAvatarBackClickListener implements View.OnClickListener {
    final EditAvatarActivity_ activity;

    EditAvatarBackClickListener(EditAvatarActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
