/*
 * Runnable that captures two texts and two flags when it is created. When run, it passes them in
 * the same order to LoginResetSecondActivity_.accessUpdateState for the held activity. The fields
 * are final, so the values are fixed at construction.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ResetSecondStateRunnable implements Runnable {
    final LoginResetSecondActivity_ activity;
    final String text1;
    final String text2;
    final boolean flag1;
    final boolean flag2;

    ResetSecondStateRunnable(LoginResetSecondActivity_ activity, String text1, String text2, boolean flag1, boolean flag2) {
        this.activity = activity;
        this.text1 = text1;
        this.text2 = text2;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    @Override
    public void run() {
        LoginResetSecondActivity_.accessUpdateState(activity, text1, text2, flag1, flag2);
    }
}
