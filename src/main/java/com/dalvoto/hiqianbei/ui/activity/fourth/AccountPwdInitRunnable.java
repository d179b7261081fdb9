package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the account screen's initViews can be posted.
 */
class AccountPwdInitRunnable implements Runnable {
    final AccountAndPwdActivity_ activity;

    AccountPwdInitRunnable(AccountAndPwdActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.initViews();
    }
}
