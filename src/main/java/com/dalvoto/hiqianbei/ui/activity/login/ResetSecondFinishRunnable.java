/*
 * Runnable that, when run, only calls LoginResetSecondActivity_.accessRefreshUi for the held
 * activity.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondFinishRunnable implements Runnable {
    final LoginResetSecondActivity_ activity;

    ResetSecondFinishRunnable(LoginResetSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginResetSecondActivity_.accessRefreshUi(activity);
    }
}
