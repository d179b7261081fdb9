package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base hideLoading on the held activity until this runs.
 */
class EditAvatarRunnable2 implements Runnable {
    final EditAvatarActivity_ activity;

    EditAvatarRunnable2(EditAvatarActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditAvatarActivity_.callSuperShowProgress(activity);
    }
}
