/*
 * Keeps a message string from construction and passes it to callSuperShowToast on
 * FeedbackActivity_ when run() executes.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

class FeedbackMessageRunner implements Runnable {
    private final FeedbackActivity_ activity;
    private final String text;

    FeedbackMessageRunner(FeedbackActivity_ activity, String s) {
        this.activity = activity;
        this.text = s;
    }

    public void run() {
        FeedbackActivity_.callSuperShowToast(activity, this.text);
    }
}
