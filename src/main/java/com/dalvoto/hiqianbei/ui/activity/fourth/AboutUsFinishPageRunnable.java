package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base hideLoading on the held activity until this runs.
 */
class AboutUsFinishPageRunnable implements Runnable {
    final AboutUsActivity_ activity;

    AboutUsFinishPageRunnable(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutUsActivity_.callSuperFinishPage(activity);
    }
}
