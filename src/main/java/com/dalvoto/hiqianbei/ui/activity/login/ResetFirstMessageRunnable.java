/*
 * Runnable that holds one text and, when run, passes it to
 * LoginResetFirstActivity_.accessShowMessage for the held activity.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetFirstMessageRunnable implements Runnable {
    final LoginResetFirstActivity_ activity;
    final String text;

    ResetFirstMessageRunnable(LoginResetFirstActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        LoginResetFirstActivity_.accessShowMessage(activity, text);
    }
}
