/*
 * Runnable that holds a view and, when run, passes it together with the held activity to
 * LoginResetFirstActivity_.accessDelayViewSlideInUp.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

class ResetFirstViewRunnable implements Runnable {
    final LoginResetFirstActivity_ activity;
    final View view;

    ResetFirstViewRunnable(LoginResetFirstActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        LoginResetFirstActivity_.accessDelayViewSlideInUp(activity, view);
    }
}
