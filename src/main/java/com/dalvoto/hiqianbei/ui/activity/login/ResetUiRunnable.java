package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Runnable that calls the hideLoading bridge on the captured activity.
 */
class ResetUiRunnable implements Runnable {

    final LoginActivity_ activity;

    ResetUiRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperHideProgress(activity);
    }

}
