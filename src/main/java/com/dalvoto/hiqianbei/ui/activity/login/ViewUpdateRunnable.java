package com.dalvoto.hiqianbei.ui.activity.login;

import android.view.View;

/**
 * Runnable that calls the delayViewSlideInUp bridge on the activity with the view captured at
 * construction.
 */
class ViewUpdateRunnable implements Runnable {

    final LoginActivity_ activity;

    final View view;

    ViewUpdateRunnable(LoginActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperDelayViewSlideInUp(activity, view);
    }

}
