package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Captures the base showLoading's text, title and two flags at construction. run() passes them unchanged and
 * in that order.
 */
class FeedbackSubmitRunner implements Runnable {
    private final FeedbackActivity_ activity;
    private final String text;
    private final String title;
    private final boolean cancelable;
    private final boolean indeterminate;

    FeedbackSubmitRunner(FeedbackActivity_ activity, String text, String title, boolean cancelable, boolean indeterminate) {
        this.activity = activity;
        this.text = text;
        this.title = title;
        this.cancelable = cancelable;
        this.indeterminate = indeterminate;
    }

    public void run() {
        FeedbackActivity_.callSuperShowLoading(activity, this.text, this.title, this.cancelable, this.indeterminate);
    }
}
