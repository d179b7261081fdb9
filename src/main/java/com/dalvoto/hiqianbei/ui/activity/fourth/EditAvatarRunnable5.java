package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVFile;

/**
 * Defers the base showAvatar(avatar) on the held activity until this runs.
 */
class EditAvatarRunnable5 implements Runnable {
    final EditAvatarActivity_ activity;
    final AVFile avatar;

    EditAvatarRunnable5(EditAvatarActivity_ activity, AVFile avatar) {
        this.activity = activity;
        this.avatar = avatar;
    }

    @Override
    public void run() {
        EditAvatarActivity_.callSuperShowAvatar(activity, avatar);
    }
}
