package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base hideLoading() for callers that need a Runnable.
 */
class FeedbackClearRunner implements Runnable {
    private final FeedbackActivity_ activity;

    FeedbackClearRunner(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        FeedbackActivity_.callSuperHideLoading(activity);
    }
}
