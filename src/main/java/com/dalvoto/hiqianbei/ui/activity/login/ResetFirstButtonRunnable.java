package com.dalvoto.hiqianbei.ui.activity.login;

/**
 * Runnable that holds a label text and an enabled flag. When run, it passes both unchanged to
 * LoginResetFirstActivity_.accessUpdateButtonState for the held activity.
 */
class ResetFirstButtonRunnable implements Runnable {
    final LoginResetFirstActivity_ activity;
    final String text;
    final boolean enabled;

    ResetFirstButtonRunnable(LoginResetFirstActivity_ activity, String text, boolean enabled) {
        this.activity = activity;
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        LoginResetFirstActivity_.accessUpdateButtonState(activity, text, enabled);
    }
}
