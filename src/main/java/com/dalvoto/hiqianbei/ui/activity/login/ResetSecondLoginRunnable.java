/*
 * Runnable that, when run, only calls LoginResetSecondActivity_.accessStartBackgroundAnimation for
 * the held activity.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondLoginRunnable implements Runnable {
    final LoginResetSecondActivity_ activity;

    ResetSecondLoginRunnable(LoginResetSecondActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginResetSecondActivity_.accessStartBackgroundAnimation(activity);
    }
}
