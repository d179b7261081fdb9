package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * When run, calls loadAboutUs on the captured activity.
 */
class AboutUsLoadRunnable implements Runnable {

    final AboutUsActivity_ activity;

    AboutUsLoadRunnable(AboutUsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAboutUs();
    }
}
