package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Targets AboutUsActivity_. Its two strings and two flags are captured at construction and passed
 * to the base showLoading in order.
 */
class AboutUsDialogRunner implements Runnable {
    private final AboutUsActivity_ activity;
    private final String name;
    private final String title;
    private final boolean cancelable;
    private final boolean indeterminate;

    AboutUsDialogRunner(AboutUsActivity_ activity, String name, String title, boolean cancelable, boolean indeterminate) {
        this.activity = activity;
        this.name = name;
        this.title = title;
        this.cancelable = cancelable;
        this.indeterminate = indeterminate;
    }

    public void run() {
        AboutUsActivity_.callSuperOpenWebPage(this.activity, this.name, this.title, this.cancelable, this.indeterminate);
    }
}
