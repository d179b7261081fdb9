package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Runnable wrapper so the base hideLoading of the account screen can be posted.
 */
class AccountPwdInitRunnable implements Runnable {
    final AccountAndPwdActivity_ activity;

    AccountPwdInitRunnable(AccountAndPwdActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        AccountAndPwdActivity_.callSuperFinishPage(activity);
    }
}
