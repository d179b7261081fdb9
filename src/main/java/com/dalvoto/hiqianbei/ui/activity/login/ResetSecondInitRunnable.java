/*
 * Runnable that, when run, only calls LoginResetSecondActivity_.accessValidateAndSubmit for the
 * held activity.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondInitRunnable implements Runnable {
    final LoginResetSecondActivity_ activity;

    ResetSecondInitRunnable(LoginResetSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginResetSecondActivity_.accessValidateAndSubmit(activity);
    }
}
