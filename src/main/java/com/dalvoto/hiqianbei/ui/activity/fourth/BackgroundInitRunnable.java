package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base hideLoading on the held activity until the Runnable runs.
 */
class BackgroundInitRunnable implements Runnable {
    final EditBackgroundActivity_ activity;

    BackgroundInitRunnable(EditBackgroundActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        EditBackgroundActivity_.callSuperRefreshContent(activity);
    }
}
