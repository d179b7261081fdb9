/*
 * Holds an activity, two strings and two dialog flags, and on run passes them unchanged to
 * BaseActivity_.callSuperOpenWebPage. Storing them as final fields lets the call run later with
 * the values captured at construction.
 */
package com.dalvoto.hiqianbei.ui.activity;

class DelayedLoadingRunnable implements Runnable {
    final BaseActivity_ activity;
    final String title;
    final String text;
    final boolean cancelable;
    final boolean canceledOnTouchOutside;

    DelayedLoadingRunnable(BaseActivity_ activity, String title, String text, boolean cancelable, boolean canceledOnTouchOutside) {
        this.activity = activity;
        this.title = title;
        this.text = text;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public void run() {
        BaseActivity_.callSuperOpenWebPage(activity, title, text, cancelable, canceledOnTouchOutside);
    }
}
