/*
 * Runnable that holds a view and, when run, passes it together with the held activity to
 * LoginResetSecondActivity_.accessDelayViewSlideInUp.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetSecondViewRunnable implements Runnable {
    final LoginResetSecondActivity_ activity;
    final View view;

    ResetSecondViewRunnable(LoginResetSecondActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        LoginResetSecondActivity_.accessDelayViewSlideInUp(activity, view);
    }
}
