package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * A Runnable that runs the base delayViewSlideInUp for a stored view.
 */
class AccountPwdClickTask implements Runnable {

    final View view;
    final AccountAndPwdActivity_ activity;

    AccountPwdClickTask(AccountAndPwdActivity_ finder, View view) {
        this.activity = finder;
        this.view = view;
    }

    @Override
    public void run() {
        AccountAndPwdActivity_.callSuperDelayViewSlideInUp(activity, view);
    }

}
