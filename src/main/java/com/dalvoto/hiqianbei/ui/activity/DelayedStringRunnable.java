/*
 * Captures an activity and a message so that run can later pass the message to
 * BaseActivity_.callSuperShowErrorMessage.
 */
package com.dalvoto.hiqianbei.ui.activity;

class DelayedStringRunnable implements Runnable {
    final BaseActivity_ activity;
    final String text;

    DelayedStringRunnable(BaseActivity_ activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        BaseActivity_.callSuperShowErrorMessage(activity, text);
    }
}
