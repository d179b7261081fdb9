package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Defers the base bindClickListeners on the held activity until the Runnable runs.
 */
class AboutUsLoadRunnable implements Runnable {
    final AboutUsActivity_ activity;

    AboutUsLoadRunnable(AboutUsActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutUsActivity_.callSuperSetupListeners(activity);
    }
}
