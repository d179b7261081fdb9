package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * A Runnable that replays a stored view click through the activity's onClick.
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
        activity.onClick(view);
    }

}
