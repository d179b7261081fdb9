/*
 * Runnable that holds one text and, when run, passes it to
 * LoginResetSecondActivity_.accessShowMessage for the held activity.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondMessageRunnable implements Runnable {
    final LoginResetSecondActivity_ activity;
    final String text;

    ResetSecondMessageRunnable(LoginResetSecondActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        LoginResetSecondActivity_.accessShowMessage(activity, text);
    }
}
