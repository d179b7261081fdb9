/*
 * Runnable that shows the stored text through LoginActivity_.callSuperShowToast on whichever
 * thread runs it.
 */
package com.dalvoto.hiqianbei.ui.activity.login;

class ToastRunnable implements Runnable {

    final LoginActivity_ activity;

    final String text;

    ToastRunnable(LoginActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperShowToast(activity, text);
    }

}
