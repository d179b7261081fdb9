package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base showToast(msg) on the held activity until this runs.
 */
class EditAvatarRunnable4 implements Runnable {
    final EditAvatarActivity_ activity;
    final String msg;

    EditAvatarRunnable4(EditAvatarActivity_ activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        EditAvatarActivity_.callSuperShowToast(activity, msg);
    }
}
