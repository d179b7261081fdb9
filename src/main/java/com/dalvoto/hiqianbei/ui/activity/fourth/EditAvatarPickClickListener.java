package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * The modify button: picks a new photo for the avatar.
 */
class EditAvatarPickClickListener implements View.OnClickListener {
    final EditAvatarActivity_ activity;

    EditAvatarPickClickListener(EditAvatarActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickPhoto();
    }
}
