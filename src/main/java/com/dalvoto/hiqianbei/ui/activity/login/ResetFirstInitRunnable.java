/*
 * Runnable that, when run, only calls LoginResetFirstActivity_.accessRefreshUi for the held
 * activity.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetFirstInitRunnable implements Runnable {
    final LoginResetFirstActivity_ activity;

    ResetFirstInitRunnable(LoginResetFirstActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginResetFirstActivity_.accessRefreshUi(activity);
    }
}
